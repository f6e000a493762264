package app.reminder.dialog

import android.app.Activity
import android.app.Dialog

/**
 * The dialog that the settings tab shows over its activity; [holder] keeps the tab that opened it.
 */
class SettingsViewModel(activity: Activity, val holder: Any) : Dialog(activity) {
    companion object {
        @JvmField
        var count = 0
    }
}
