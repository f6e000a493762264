package app.events

/**
 * Posted when the user skips the current action.
 */
class SkipEvent
