package app.download.error

/** A download that failed. */
typealias DownloadFailedException = app.errors.DownloadException
