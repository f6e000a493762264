package app.listeners

import app.feedback2.FeedbackResultFragment
import app.settings.WorkoutDetailFragment
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity

/**
 * What a screen does with a value that a LiveData or an event hands it; kind picks the screen.
 */
class DispatchingCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The ad shown over the insight loading screen was closed: the article opens.
            2 -> (target as InsightLoadingActivity).let { it.prepareAndNavigate(it) }
            // The new custom plan is stored (the view model's toast event): the editor closes.
            3 -> (target as CustomEditPlanActivity).finish()
            // The plan's days arrived: the workout detail page lists them.
            5 -> (target as WorkoutDetailFragment).let {
                it.items.clear()
                it.items.addAll(value as List<Any>)
                it.adapter?.notifyDataSetChanged()
            }
            // The exercise title on the ready page was tapped: the workout settings open.
            6 -> (target as FeedbackResultFragment).openSetting()
        }
    }
}
