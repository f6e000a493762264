package app.feedbackui

import android.net.Uri
import androidx.appcompat.widget.alpha.activity.FeedbackActivity

/**
 * Checks a picked photo off the main thread: one that is already in the list, or that can't be
 * read, is dropped; else the callback takes it on the main thread.
 */
class PhotoImportTask(
    val activity: FeedbackActivity,
    val uris: ArrayList<Uri>,
    val uri: Uri?,
    val callback: PhotoResultCallback
) : () -> Unit {
    override fun invoke() {
        if (uri == null || uris.contains(uri)) return
        try {
            activity.contentResolver.openInputStream(uri)?.close() ?: return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        activity.runOnUiThread(callback)
    }
}
