package app.events

/**
 * Posted when the ready countdown before a workout has finished.
 */
class ReadyFinishedEvent
