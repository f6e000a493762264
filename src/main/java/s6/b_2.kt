package s6

/** The file download under MsDownloadListener's name. */
typealias b_2 = app.downloader.DownloadTask
