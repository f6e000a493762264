package app.reminder.dialog

import android.app.Activity
import app.date.RatePromptManager

/**
 * Opens the rating dialog when the user asks for it; [source] names where it was asked from.
 */
object RatePromptHelper {
    @JvmStatic
    fun show(activity: Activity, source: String) {
        RatePromptManager.showDialog(activity, null)
    }
}
