/*
 * Click handler for two weekday toggles on the reminder dialog, chosen by index: 0 toggles day 2
 * with its icon and label, and any other index toggles day 6.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class ModeToggleClickListener(
    private val dialog: ReminderDialog, private val index: Int
) :
    ItemClickBase() {
    override fun handleClick(v: View) {
        when (index) {
            0 -> dialog.toggleDay(
                2,
                dialog.dayIcon2,
                dialog.dayLabel2
            ) // 星期二
            else -> dialog.toggleDay(
                6,
                dialog.dayIcon6,
                dialog.dayLabel6
            ) // 星期六
        }
    }
}
