/*
 * Implements the progress row listener for a custom course screen. Start, resume, pause and close
 * each launch the workout through CustomCourseActivity.startWorkout, and retry and delete do
 * nothing.
 */
package app.callback

import app.workout.WorkoutUtils
import common.AppUtils
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import ui.promo.ProgressRowHolder

class CourseActionCallback(val activity: CustomCourseActivity) : ProgressRowHolder.ProgressRowListener {

    override fun start() {
        // Decodes the event name at runtime and logs it with an empty value before the workout
        // starts.
        val s = WorkoutUtils.decodeToUtf8("CXU9dAVtaHAkYQdfCXQ2ckZfKmwkY2s=","l7jNj7x4")
        activity.logEvent( s, "")
        CustomCourseActivity.startWorkout(activity)
    }

    override fun onResume() {
        // On resume, the saved progress for the current plan (keyed by its createdAt) is reset
        // first; this step is skipped when no plan is set.
        activity.customPlan?.let {
            AppUtils.saveExerciseProgress(0, it.createdAt, 0)
        }
        CustomCourseActivity.startWorkout(activity)
    }

    override fun onPause() {
        CustomCourseActivity.startWorkout(activity)
    }

    override fun onRetry() {}

    override fun onClose() {
        CustomCourseActivity.startWorkout(activity)
    }

    override fun onDelete() {}
}
