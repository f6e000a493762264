package dialog

import android.content.DialogInterface
import app.reminder.dialog.CrashReportDialog

/** The crash dialog's close button: closes the dialog and the screen that could not load. */
class CrashDismissClickListener(val owner: CrashReportDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        owner.activity.finish()
    }
}
