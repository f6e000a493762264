package app.downloader

/** One file download of the resource downloads: the app's DownloadedFile. */
typealias DownloadTask = app.listener.DownloadedFile
