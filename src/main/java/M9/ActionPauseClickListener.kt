package M9

import android.view.View
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity

/** The pause page's clicks: kind 0, the back button, leaves the pause; kind 1, the exercise image, opens its info page. */
class ActionPauseClickListener(private val activity: ActionPauseActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            ActionPauseActivity.close(activity)
        } else {
            ActivityClickListener(activity, 0).onClick(v)
        }
    }
}
