/*
 * Formats the cell's current day as a lookup key and treats any stored streak row for that key as
 * done; a null cell skips the lookup entirely.
 */
package app.calendar

import callback.Producer

import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import prisatra.exercises.slim.face.yoga.view.MewCalendarCell

import ui.ContextTasks

class DayStateCheckAlt(
    val cell: MewCalendarCell?,
    val host: BaseHolder
) : Producer<Any> {
    override fun invoke(): Any {
        cell?.let {
            val dateKey  = ExerciseStreakRepository.formatDate(it.currentDay)
            // The query runs before the context check, so it happens even when the update is
            // dropped.
            val isDone   = ExerciseStreakRepository.getInstance(host.context).dao.findByKey(dateKey) != null

            // The update goes to CellFlagSetter, and only while the host still has a context.
            host.context?.let { safeCtx ->
                ContextTasks.runWith(safeCtx, CellFlagSetter(it, isDone))
            }
        }
        return Unit
    }
}
