/*
 * Closes the given sheet dialog on click. Action 0 and every other action value lead to the same
 * dismiss call.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class DismissClickListener(
    val dialog: ExpandedSheetDialog,
    val action: Int
) : ItemClickBase() {

    override fun handleClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
