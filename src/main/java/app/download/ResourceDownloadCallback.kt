package app.download

/** Registered with DownloadManager.enqueueDownload for a url: told of its progress and its end. */
interface ResourceDownloadCallback {
    fun onDownloadProgress(progress: Int, url: String)

    fun onDownloadComplete(url: String, fileName: String)
}
