package events

import app.event.SwitchEvent

/** Posted when the workout moves on to its next action. */
class NextActionEvent : SwitchEvent()
