package v6

/** A download's connection, under MsDownloadListener's name. */
typealias b_2 = app.downloader.state.ConnectionInfo
