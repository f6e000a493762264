/*
 * Runs one of a few close actions chosen by type: 2 finishes InsightAllActivity with a slide-out
 * animation, 3 dismisses an ActionPlayDialog, 4 dismisses a SettingsViewModel, and any other value
 * dismisses target as a Dialog.
 */
package app.listeners

import app.ui.listener.ItemClickBase
import android.view.View
import app.reminder.dialog.ActionPlayDialog
import android.app.Dialog
import app.reminder.dialog.SettingsViewModel
import prisatra.exercises.slim.face.yoga.R
import com.google.android.ui.ActionInfoActivity
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity

class SwitchingClickListener(
    private val target: Any,
    private val type: Int
) : ItemClickBase() {
    override fun handleClick(v: View?) {
        // Types 0 and 1, like every value outside 2 to 4, reach the Dialog branch, so target must
        // then be a Dialog or the cast throws ClassCastException.
        when (type) {
            2 -> {
                val all = target as InsightAllActivity
                all.finish()
                all.overridePendingTransition(R.anim.anim_rotate_none, R.anim.anim_push_bottom_out)
            }
            3 -> (target as ActionPlayDialog).dismiss()
            4 -> (target as SettingsViewModel).dismiss()
            else -> (target as Dialog).dismiss()
        }
    }
}
