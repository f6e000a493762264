package app.download

/** The download steps read reportedTasks before they log a download's start. */
object InsightDownloadListener {
    @JvmField
    val reportedTasks = HashSet<String>()
}
