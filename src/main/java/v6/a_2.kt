package v6

/** How a file download ended, under MsDownloadListener's name. */
typealias a_2 = app.downloader.state.EndCause
