package app.calendar

import android.content.Context
import android.widget.LinearLayout
import app.click.ClickAction
import app.date.DateUtils
import calendar.CalendarDay
import prisatra.exercises.slim.face.yoga.R
import java.util.Calendar
import calendarview.DayCellView

class DayRenderer2(
    val state: CalendarViewHolder, val context: Context
) : ClickAction {
    override fun invoke(context: Any?) {
        val holder = state
        val monthMillis = holder.lastUpdated

        if (holder.view == null) {
            return
        }

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = monthMillis
        calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        val titleView = holder.prevButton
        if (titleView != null) {
            val formatted = holder.dateFormat.format(
                DateUtils.startOfDay(
                    calendar.time.time
                )
            )
            titleView.setText(formatted)
        }
        val firstDayMillis = calendar.timeInMillis
        val monthIndex = calendar.get(Calendar.MONTH)
        var leadingDays = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val daysInMonth = DateUtils.getDaysInMonth(
            calendar.get(
                Calendar.YEAR
            ), calendar.get(Calendar.MONTH)
        )
        if (leadingDays < 0) leadingDays = 7
        val totalDays = leadingDays + daysInMonth
        val weekCount = if (totalDays % 7 == 0) totalDays / 7 else totalDays / 7 + 1
        val weekRow = holder.weekRow
        weekRow?.removeAllViews()
        val cellSize = holder.weekdayLabel1!!.width
        var week = 0
        while (week < weekCount) {
            val rowLayout = LinearLayout(this.context)
            val rowParams = LinearLayout.LayoutParams(-1, -2)
            rowParams.topMargin = this.context.resources.getDimensionPixelSize(R.dimen.calendar_week_margin_top)
            rowLayout.layoutParams = rowParams
            rowLayout.orientation = LinearLayout.HORIZONTAL
            var day = 0
            while (day < 7) {
                val dayCalendar = Calendar.getInstance()
                dayCalendar.setTimeInMillis(firstDayMillis)
                dayCalendar.add(Calendar.DAY_OF_MONTH, week * 7 + day - leadingDays)
                val calendarDay = CalendarDay(dayCalendar.timeInMillis)
                dayCalendar.timeInMillis
                if (holder.itemsByMonth.containsKey(calendarDay.key)) {
                    val records = holder.itemsByMonth[calendarDay.key]
                    calendarDay.checked = records != null && records.size > 0
                }
                val cell = DayCellView(this.context, cellSize, cellSize, monthIndex)
                cell.setData(calendarDay)
                val marginStart = holder.let {
                    if (day == 0) it.leftSpacer!!.width else it.rightSpacer!!.width
                }
                val cellParams = LinearLayout.LayoutParams(-2, -2)
                cellParams.marginStart = marginStart
                rowLayout.addView(cell, cellParams)
                day++
            }
            holder.weekRow?.addView(rowLayout)
            week++
        }
    }
}
