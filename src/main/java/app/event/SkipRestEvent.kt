package app.event

/**
 * Posted when the user skips the rest: the workout screen shows the next action.
 */
class SkipRestEvent : SwitchEvent()
