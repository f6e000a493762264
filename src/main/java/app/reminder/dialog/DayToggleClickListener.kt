/*
 * Click handler for two weekday toggles on the reminder dialog, chosen by index: 0 toggles day 1
 * with its icon and label, and any other index toggles day 5.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase

class DayToggleClickListener(
    private val dialog: ReminderDialog, private val index: Int
) :
    ItemClickBase() {
    override fun handleClick(v: View) {
        when (index) {
            0 -> dialog.toggleDay(
                1,
                dialog.dayIcon1,
                dialog.dayLabel1
            ) // 星期一
            else -> dialog.toggleDay(
                5,
                dialog.dayIcon5,
                dialog.dayLabel5
            ) // 星期五
        }
    }
}
