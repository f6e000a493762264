/*
 * Opens the exercise info screen for the step the pause page is on, passing that step's action and
 * the whole workout as extras.
 */
package M9

import android.content.Intent
import android.view.View
import com.google.android.ui.ActionInfoActivity
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity

/** The pause page's details link (kind 0): opens the paused exercise's info page. */
class ActivityClickListener(private val activity: ActionPauseActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Without a loaded workout, a click does nothing.
        val workout = activity.workout ?: return
        val intent = Intent(activity, ActionInfoActivity::class.java)
        // getOrNull puts a null action extra when the step index is out of range or the list is
        // null.
        intent.putExtra("action_data", workout.dataList?.getOrNull(activity.stepIndex))
        intent.putExtra("workout_data", workout)
        activity.startActivity(intent)
    }
}
