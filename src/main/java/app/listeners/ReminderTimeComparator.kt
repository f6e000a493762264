package app.listeners

import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import ui.promo.ProgressRowHolder

/** The course screen's start button: in its ready state it starts the workout, after a failed download it downloads again. */
class ReminderTimeComparator(private val activity: CourseActivity) : ProgressRowHolder.ProgressRowListener {
    override fun start() = activity.launchAction(activity)

    override fun onClose() = activity.startDownload()

    override fun onRetry() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onDelete() {}
}
