package app.listeners

import android.view.KeyEvent
import android.view.View
import app.reminder.dialog.ExpandedSheetDialog
import app.settings.ExerciseDetailFragment
import app.settings.HistoryFragment
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

/** type selects both the expected class of target and the action. */
class MultiActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // The pause page's skip button ends the pause the way its result does.
            0 -> ActionPauseActivity.finishWithResult(target as ActionPauseActivity)
            // The level arrow opens the calendar on its secondary page; the replay text opens the primary one.
            2 -> ExerciseResultActivity.openMew(target as ExerciseResultActivity, false)
            // The back arrow leaves the way the back key does: to the main screen.
            3 -> (target as HistoryActivity).onKeyDown(KeyEvent.KEYCODE_BACK, null)
            // The empty list's icon adds a new reminder, as the granted permission request does.
            4 -> {
                val activity = target as ReminderActivity
                val reminderItem = ReminderActivity.createDefaultReminder()
                activity.editingReminder = reminderItem
                activity.isAddingNew = true
                activity.openReminderDialog(reminderItem)
            }
            5 -> (target as CustomCourseActivity).finish()
            6 -> (target as ExpandedSheetDialog).dismiss()
            8 -> (target as ExerciseDetailFragment).animateOutAndClose()
            9 -> {
                val fragment = target as HistoryFragment
                MewActivity.ActivityLauncher.start(fragment.requireActivity(), 1, false)
            }
        }
    }
}
