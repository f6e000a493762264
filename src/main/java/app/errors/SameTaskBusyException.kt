package app.errors

/** The same download is already running. */
typealias SameTaskBusyException = app.download.error.DownloadUnavailableException
