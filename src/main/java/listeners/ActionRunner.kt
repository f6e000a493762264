package listeners

import app.click.HourChangeAction
import listener.AdListeners.AdEventListener
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

/** The result page's result-slot ad is over: HourChangeAction's result-page branch goes on with the page. */
class ActionRunner(val activity: ExerciseResultActivity, val kind: Int) : AdEventListener {
    override fun b(result: Boolean) = HourChangeAction(activity, kind).b(result)
}
