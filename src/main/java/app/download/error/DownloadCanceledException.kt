package app.download.error

/** A download that was cancelled. */
typealias DownloadCanceledException = app.errors.CancelException
