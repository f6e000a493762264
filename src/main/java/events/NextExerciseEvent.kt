package events

import app.event.SwitchEvent

/** Posted when the workout moves on to the next exercise; hosts switch their page on it. */
class NextExerciseEvent : SwitchEvent()
