package app.report.listener

/** The download a ReportUploadResult reports on. */
typealias ReportListener = app.downloader.DownloadTask
