package app.downloader.state

/** How a file download ended. */
typealias EndCause = app.cause.EndCause
