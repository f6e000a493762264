/*
 * Keeps, per URL, the callbacks waiting for a download, in insertion order. enqueueDownload adds
 * to the shared map, and removeEntry notifies a URL's callbacks and drops its list; both hold the
 * registry's own monitor.
 */
package app.download

import androidx.emoji2.text.m_2
import app.download.ResourceDownloadCallback as ActivityLambda

object DownloadRegistry {
    private val cache by lazy {
        LinkedHashMap<String, ArrayList<ActivityLambda?>?>()
    }

    private val pendingCache by lazy {
        LinkedHashMap<String, ArrayList<ActivityLambda?>?>()
    }

    @JvmStatic
    fun getCache(): MutableMap<String, ArrayList<ActivityLambda?>?> {
        return DownloadRegistry.cache
    }

    /** The callbacks registered for [url]. */
    @JvmStatic
    fun getSyncDownTasks(url: String): ArrayList<ActivityLambda?>? = getCache()[url]

    @Synchronized
    fun removeEntry(url: String, fileName: String, old: String?) {
        // A null result from this call ends the method without notifying anyone or removing the
        // entry.
        val caches = m_2.m(url, getCache()) ?: return
        for (cc in caches) {
            if (cc != null) {
                cc.onDownloadComplete(url, fileName)
            }
        }
        // Removing the URL means the next enqueueDownload for it starts a new list.
        synchronized(this) { getCache().remove(url) }
    }
}
