/*
 * Handles two reminder-dialog buttons by index: 0 toggles day 3, and any other index saves the
 * picked time. A save first checks a stored boolean and, while it is false, cancels scheduled
 * alarms, empties the reminder list and stores true. It then converts the pickers to a 24-hour
 * hour, applies the repeat switch, marks the reminder selected, passes it to the provider and
 * refreshes the layout.
 */
package app.reminder.dialog

import android.view.View
import app.ui.listener.ItemClickBase
import app.reminder2.ReminderScheduler2
import app.reminder.AppSettings
import app.reminder.ReminderSettings
import strings.StringDecoder.decodeToUtf8

class SaveClickListener(private val dialog: ReminderDialog, private val index: Int) :
    ItemClickBase() {
    override fun handleClick(v: View) {
        when (index) {
            0 -> dialog.toggleDay(
                3,
                dialog.dayIcon3,
                dialog.dayLabel3
            ) // 星期三
            else -> {
                // 首次保存时取消已有闹钟并清空提醒列表
                val cleared: Boolean = AppSettings.getBoolean3(
                    dialog.getContext(),
                    decodeToUtf8("LWEmXx5lE19BZV1pBWQKcjptC24PYQRseQ==", "5WWFG5oU"),
                    false
                )
                if (!cleared) {
                    ReminderScheduler2.getInstance()
                        .cancelAlarms(
                            dialog.getContext()
                        )
                    ReminderSettings.reminders = emptyList()
                    AppSettings.putBoolean3(
                        dialog.getContext(),
                        decodeToUtf8("HmEhXwNlHl8bZRRpF2QCcj1tLG4gYRhseQ==", "1kDRwVXk"),
                        true
                    )
                }

                // 判断是 24 小时制还是 12 小时制
                if (!dialog.is24HourFormat) { // 12 小时制
                    // 12-hour conversion with amPm 1 as PM: PM 3 gives 15, PM 12 stays 12, AM 12
                    // gives 0, and AM 7 stays 7.
                    if (dialog.amPmPicker.value == 1) { // PM
                        if (dialog.hourPicker.value == 12) dialog.reminder.hour = 12
                        else dialog.reminder.hour = dialog.hourPicker.value + 12
                    } else if (dialog.hourPicker.value == 12) {
                        dialog.reminder.hour = 0
                    } else {
                        dialog.reminder.hour = dialog.hourPicker.value
                    }
                } else {  // 24 小时制
                    dialog.reminder.hour = dialog.hourPicker.value
                }

                dialog.reminder.minute = dialog.minutePicker.value

                // With the switch off, all seven repeat flags are cleared before hasRepeat is
                // checked.
                if (!dialog.repeatSwitch.isChecked) {
                    dialog.reminder.repeat = BooleanArray(7)
                }

                // A reminder with no repeat days is saved as one-time, and the switch is shown off
                // to match.
                if (!dialog.reminder.hasRepeat()) {
                    dialog.repeatSwitch.isChecked = false
                    dialog.reminder.oneTime = true
                }

                dialog.reminder.isSelected = true

                // The reminder is saved only if a provider is set, but the layout is refreshed
                // either way.
                dialog.reminderProvider?.saveReminder(dialog.reminder)

                dialog.refreshLayout()
            }
        }
    }
}
