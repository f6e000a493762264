/*
 * A fixed-size cell that draws one CalendarDay: setData stores the day and asks for a redraw, and
 * onDraw paints the background, the done fill, the chosen ring and the number in that order, so
 * the ring lies over the fill and the text on top. setData must run before the first draw, since
 * day is lateinit.
 */
package calendarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import calendar.CalendarDay

/**
 * One day of a month calendar, cellWidth by cellHeight: its number, a filled circle once a workout
 * was done on it, a ring on the chosen date (dayOfMonth, month, year); days outside shownMonth
 * and disabled days are pale.
 */
class DayCellView(
    context: Context,
    private val cellWidth: Int,
    private val cellHeight: Int,
    private val shownMonth: Int
) : View(context) {
    lateinit var day: CalendarDay
    /**
     * The setter gets its own JVM name so it does not clash with View's setBackgroundColor.
     */
    @set:JvmName("assignBackgroundColor")
    var backgroundColor = Color.TRANSPARENT
    var selectable = false
    var dayOfMonth = -1
    var month = -1
    var year = -1
    var highlighted = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = cellHeight / 3f
        strokeWidth = 3f
    }

    fun setData(day: CalendarDay) {
        this.day = day
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(cellWidth, cellHeight)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val cx = width / 2f
        val cy = height / 2f
        // The stroke width is taken off so the ring stays inside the cell, e.g. a 90 by 120 cell
        // gives 45 − 3 = 42.
        val radius = Math.min(width, height) / 2f - paint.strokeWidth
        if (day.checked) {
            paint.style = Paint.Style.FILL
            paint.color = DONE_COLOR
            canvas.drawCircle(cx, cy, radius, paint)
        }
        // The defaults of -1 match no day, so only highlighted draws a ring until a date is set.
        if (highlighted || (day.day == dayOfMonth && day.month == month && day.year == year)) {
            paint.style = Paint.Style.STROKE
            paint.color = CHOSEN_COLOR
            canvas.drawCircle(cx, cy, radius, paint)
        }
        paint.style = Paint.Style.FILL
        paint.color = when {
            day.checked -> Color.WHITE
            // A done day keeps white text over its fill even when it would be pale.
            day.disabled || day.month != shownMonth -> PALE_COLOR
            else -> TEXT_COLOR
        }
        // Ascent is negative, so this shift moves the baseline down until the text is centred
        // vertically.
        canvas.drawText(day.day.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
    }

    companion object {
        private const val DONE_COLOR = 0xFF8BC34A.toInt()
        private const val CHOSEN_COLOR = 0xFFFF7043.toInt()
        private const val TEXT_COLOR = 0xFF212121.toInt()
        private const val PALE_COLOR = 0xFFBDBDBD.toInt()
    }
}
