/*
 * Click handler for a debug row: it sets the AppSettings flag to true and then opens the guide
 * explanation screen from the debug activity, using a custom transition.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.debug.ui.DebugItemAdapter
import app.reminder.AppSettings
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation

class DebugGuideClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(v: View) {
        AppSettings.setFlag(activity, true)
        activity.startActivity(Intent(activity, GuideActivityExplanation::class.java))
        // Must run right after startActivity so the transition applies to that launch.
        activity.overridePendingTransition(2130772022, 2130772024)
    }

}
