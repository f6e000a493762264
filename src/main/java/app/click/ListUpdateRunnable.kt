/*
 * Dispatches one deferred job per instance, so a single Runnable class can post many different
 * actions to a handler or executor. The mode picks the job and fixes which types the target and
 * value are cast to. Most branches forward to a static or instance method of the target; a few
 * carry their own UI or concurrency logic. Casts are unchecked, so a target or value of the wrong
 * type throws ClassCastException when the job runs, not when it is posted.
 */
package app.click

import android.graphics.Bitmap
import android.widget.ImageView
import app.calendar.WorkoutSection

/**
 * Runs one of several queued tasks, chosen by [secondaryInstance], on [targetInstance] and [valueArg].
 */
class ListUpdateRunnable(
    val secondaryInstance: Int,
    val targetInstance: Any?,
    val valueArg: Any?
) : Runnable {
    override fun run() {
        val value = valueArg
        val target = targetInstance
        when (secondaryInstance) {
            4 -> {
                val imageView = target as ImageView
                imageView.setImageBitmap(value as Bitmap?)
            }
            // Replaces the presenter's items with a copy of the new list and hands the list itself
            // to the adapter. The periodic refresh is then rescheduled.
            23 -> {
                val presenter = target as WorkoutSection
                presenter.workoutList.clear()
                val items = presenter.workoutList
                val list = value as ArrayList<Any>
                items.addAll(list)
                presenter.loaded = false
                presenter.adapter!!.items = list
                presenter.adapter!!.notifyDataSetChanged()
                val handler = presenter.handler
                val refreshTask = presenter.refreshTask
                // Removing the task before posting keeps only one refresh pending; a null handler
                // schedules none.
                handler?.removeCallbacks(refreshTask)
                presenter.handler?.postDelayed(refreshTask, presenter.refreshDelayMs)
            }
        }
    }
}
