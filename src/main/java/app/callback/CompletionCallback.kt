package app.callback

/** Told when a download task is done with, by the id of the download. */
interface CompletionCallback {
    fun onComplete(id: Long)
}
