package M9

import android.view.View
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity

/** The pause page's help link: opens the paused exercise's info page, which shows how it is done. */
class ActionPauseStartListener(private val activity: ActionPauseActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ActivityClickListener(activity, 0).onClick(v)
    }
}
