/*
 * Dismisses the clicked dialog and nothing more, so the screen behind it stays open.
 */
package dialogs

import android.content.DialogInterface

/** Only closes the dialog. */
class NegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
