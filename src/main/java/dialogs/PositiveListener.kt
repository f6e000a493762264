/*
 * Dismisses the dialog, then finishes the activity given at construction, so one click closes
 * both.
 */
package dialogs

import android.app.Activity
import android.content.DialogInterface

/** Closes the screen that asked. */
class PositiveListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
