package app.cause

/** Why a file download started over. */
enum class RetryCause {
    /** The connection failed and the download is tried again. */
    CONNECTION_FAILED
}
