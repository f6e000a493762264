package app.events

import app.event.SwitchEvent

/** Posted when the workout moves on to the next exercise; hosts switch their page on it. */
class NextExerciseEvent(@JvmField val watchStatus: Int = 0) : SwitchEvent()
