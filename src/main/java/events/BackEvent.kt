package events

import app.event.SwitchEvent

/** The switch of the workout page that goes back to the page before. */
class BackEvent : SwitchEvent()
