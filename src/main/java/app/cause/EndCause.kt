package app.cause

/** How a file download ended. */
enum class EndCause {
    COMPLETED,
    ERROR,
    CANCELED
}
