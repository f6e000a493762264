package app.events

/**
 * Posted when the ready countdown before a workout has finished: the workout host's
 * ActionDoneEvent, on which it shows the exercise.
 */
typealias ReadyFinishedEvent = app.event.ActionDoneEvent
