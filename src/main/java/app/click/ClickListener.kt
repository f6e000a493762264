package app.click

import android.view.View
import app.ui2.ValueCallback
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet

/**
 * A click that kind routes: 4 opens the exercise sheet over the plan editor (target the sheet,
 * payload the editor); 6 hands the payload to the target's callback (a plan card's action).
 */
class ClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> (target as CustomExerciseSheet).show(
                (payload as CustomEditPlanActivity).supportFragmentManager,
                CustomEditPlanActivity.TAG
            )
            6 -> (target as ValueCallback<Any?>).accept(payload)
        }
    }
}
