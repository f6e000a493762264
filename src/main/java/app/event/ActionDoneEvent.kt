package app.event

/**
 * Posted when the countdown before an exercise is over: the workout host shows the exercise.
 */
class ActionDoneEvent : SwitchEvent()
