package listener

/** The progress layouts' listener type; their setter keeps none. */
interface EventLogger
