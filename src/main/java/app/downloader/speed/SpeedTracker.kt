package app.downloader.speed

/** Keeps each download's record (TaskRecord: its length and how much of it has come). */
typealias SpeedTracker = download.DownloadDispatcher
