/*
 * Toggles a day of the reminder dialog when a row is clicked: index 0 toggles day 4 with its icon
 * and label, and any other index toggles day 0.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class RowClickAction2(
    private val dialog: ReminderDialog, private val index: Int
) :
    ItemClickBase() {
    override fun handleClick(v: View) {
        when (index) {
            0 -> dialog.toggleDay(
                4,
                dialog.dayIcon4,
                dialog.dayLabel4
            )
            else -> dialog.toggleDay(
                0,
                dialog.dayIcon0,
                dialog.dayLabel0
            )
        }
    }
}
