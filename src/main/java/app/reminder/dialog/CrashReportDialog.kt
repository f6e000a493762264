package app.reminder.dialog

import android.app.Activity

/** The texts of the dialog shown when a screen can't load, and the screen that shows it. */
class CrashReportDialog {
    lateinit var activity: Activity
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
}
