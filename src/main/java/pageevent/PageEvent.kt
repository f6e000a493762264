package pageevent

/** Asks the workout screen to show its page again. */
class PageEvent
