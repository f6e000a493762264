package app.download.error

/** A download failure after which RetryDownloadStep tries the download once more. */
open class RetryableDownloadException(message: String? = null) : Exception(message)
