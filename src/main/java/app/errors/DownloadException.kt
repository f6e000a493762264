package app.errors

import app.download.error.RetryableDownloadException

/** A download that failed; it is tried once more. */
class DownloadException(message: String? = null) : RetryableDownloadException(message)
