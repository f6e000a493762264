package app.cause

/** How a file download ended. */
enum class EndCause {
    COMPLETED,
    ERROR,
    CANCELED,
    /** The same download was already running, so this one didn't start. */
    SAME_TASK_BUSY
}
