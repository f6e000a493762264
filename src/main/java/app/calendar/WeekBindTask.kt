package app.calendar

import calendar.CalendarDay
import callback.Producer
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import ui.ContextTasks

/**
 * Binds one week of the calendar pager to its page: each of the seven cells gets its day, checked
 * where a workout was recorded on it, and the selected day. The records are read off the main
 * thread; the cells are set on it.
 */
class WeekBindTask(
    val pager: CalendarPager,
    val days: List<Long>,
    val holder: CalendarPager.CalendarAdapter.WeekViewHolder,
    val position: Int
) : Producer<Any> {
    override fun invoke(): Any {
        val repository = ExerciseStreakRepository.getInstance(pager.context)
        val data = days.map { day -> CalendarDay(day).also { it.checked = repository.hasEntryOn(day) } }
        ContextTasks.runWith(pager.context) {
            val cells = listOf(holder.dayOne, holder.dayTwo, holder.dayThree, holder.dayFour,
                holder.dayFive, holder.daySix, holder.daySeven)
            // The page may have been rebound to another week meanwhile.
            if (holder.itemView.tag == position) {
                for (i in cells.indices) {
                    if (i < data.size) cells[i].setData(data[i])
                    pager.selectedDay?.let { cells[i].setSelectDay(it) }
                }
            }
        }
        return Unit
    }
}
