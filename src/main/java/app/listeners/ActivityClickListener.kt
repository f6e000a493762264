package app.listeners

import android.view.View
import app.settings.ExerciseDetailFragment

/** kind selects both the expected class of target and the action. */
class ActivityClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The detail page's back arrow closes it with its exit animation.
            8 -> (target as ExerciseDetailFragment).animateOutAndClose()
        }
    }
}
