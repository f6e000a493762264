package app.event

/** Asks the workout screen to close the exercise's info and show what was under it again. */
class DislikeEvent : SwitchEvent()
