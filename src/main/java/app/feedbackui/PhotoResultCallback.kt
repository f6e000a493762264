package app.feedbackui

import android.net.Uri
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import java.util.concurrent.atomic.AtomicReference

/** Puts a picked photo in the list: in place of the selected one when replace, else at the end. */
class PhotoResultCallback(
    val replace: Boolean,
    val activity: FeedbackActivity,
    val pickedUri: AtomicReference<Uri?>
) : Runnable {
    override fun run() {
        val uri = pickedUri.get() ?: return
        val index = activity.selectedIndex
        if (replace && index >= 0 && index < activity.photoUris.size) {
            activity.photoUris[index] = uri
        } else {
            activity.photoUris.add(uri)
        }
        activity.setSelectedIndex(-1)
        activity.photoAdapter.notifyDataSetChanged()
        activity.updateSubmitState()
    }
}
