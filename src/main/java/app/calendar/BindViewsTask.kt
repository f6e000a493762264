package app.calendar

import android.content.Context
import app.exercise.dao.Workout
import calendar.CalendarDay
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository

/**
 * Reads the sessions of the history calendar's window (from, to) off the main thread, groups them
 * by day and draws the shown month with them on the main thread.
 */
class BindViewsTask(
    private val holder: CalendarViewHolder,
    private val context: Context,
    private val from: Long,
    private val to: Long
) : () -> Any? {
    override fun invoke(): Any? {
        val byDay = HashMap<String, ArrayList<Workout?>?>()
        for (session in WorkoutSummaryRepository.getInstance(context).dao.getRange(from, to)) {
            byDay.getOrPut(CalendarDay(session.startTime).key) { ArrayList() }!!.add(session)
        }
        holder.view.post {
            holder.itemsByMonth = byDay
            DayRenderer2(holder, context).invoke(null)
        }
        return Unit
    }
}
