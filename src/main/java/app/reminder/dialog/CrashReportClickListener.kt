package app.reminder.dialog

import android.content.DialogInterface
import app.click.ClickListener
import app.ui.listener.FeedbackRunnable as PyCryptoTransformer
import app.date.FeedbackHelper.FeedbackLog as CrashInfo
import app.date.FeedbackHelper.FeedbackLog.FeedbackDialogAction as FeedbackHandler
import app.listeners.SwitchCallable
import app.log.LogManager
import app.workout.WorkoutUtils
import kotlin.concurrent.thread

/**
 * Collects crash details and starts a worker thread to send them, so the click handler returns at
 * once.
 */
class CrashReportClickListener(val owner: CrashReportDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val user = owner
        val callback = ClickListener(5, user, dialog)
        val ctx = user.activity
        // The same built text is used as both seed and log content, each with the same suffix
        // appended.
        val seed = CrashInfo.buildDeviceInfo(ctx).plus("\n activity no res id")
        val depth = FeedbackHandler()
        val step = SwitchCallable(callback, 9)
        val attachments = ArrayList<String>()
        val decoded = WorkoutUtils.decodeToUtf8("L2EibARuAmZWZVRiCmMEQAJtC2kWLgtvbQ==", "hoPlstSg")
        val title = ctx.getString(2131951908)
        val logContent = CrashInfo.buildDeviceInfo(ctx).plus("\n activity no res id")
        // An empty tag is used when no log config exists.
        val logTag = LogManager.config?.cacheName ?: ""
        // The attachments are copied into a new list before being handed to the thread; the step
        // (closing the dialog and its screen) runs there once the mail is handed on.
        thread { PyCryptoTransformer(
            logContent, logTag, ctx,
            ArrayList<String>(attachments), depth,
            title, seed, "",
            decoded, null
        )(); step() }
    }
}
