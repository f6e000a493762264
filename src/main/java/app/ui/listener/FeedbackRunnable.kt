package app.ui.listener

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.date.FeedbackHelper.FeedbackLog.FeedbackDialogAction
import options.FeedbackOptions

/**
 * Sends a feedback off the main thread as a mail: to address, under title, the text with the
 * extra and the device info, and the attached items (content or file uris) as its streams.
 */
class FeedbackRunnable(
    val deviceInfo: String,
    val cacheDir: String,
    val context: Context?,
    val items: ArrayList<String>,
    val action: FeedbackDialogAction?,
    val title: String,
    val feedbackContent: String,
    val extra: String,
    val address: String,
    val options: FeedbackOptions?
) : () -> Unit {
    override fun invoke() {
        val context = context ?: return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, feedbackContent + extra + deviceInfo)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(items.map { Uri.parse(it) }))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
