package app.download.error

/** A download that can't run now: no network, or the same download already running. */
class DownloadUnavailableException(message: String? = null) : Exception(message)
