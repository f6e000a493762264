/*
 * Drives a calendar header with previous, next and today buttons and seven weekday labels.
 * bindViews must run before setListeners and populateWeekdays; until then every view field is null
 * and the safe calls skip it silently. populateWeekdays fills the labels, stamps lastUpdated and
 * then calls loadCalendar. loadCalendar reads that stamp to build a four-month window and hands
 * it, with this holder, to a BindViewsTask on BackgroundExecutor.
 */
package app.calendar

import app.click.ClickDispatcher3 as ViewActionDispatcher
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.date.DateUtils
import app.exercise.dao.Workout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import prisatra.exercises.slim.face.yoga.R
import app.concurrent.BackgroundExecutor

class CalendarViewHolder(view: View) : BaseHolder(view) {

    var prevButton: TextView? = null
    var nextButton: ImageView? = null
    var todayButton: ImageView? = null
    var weekdayLabel1: TextView? = null
    var weekdayLabel2: TextView? = null
    var weekdayLabel3: TextView? = null
    var weekdayLabel4: TextView? = null
    var weekdayLabel5: TextView? = null
    var weekdayLabel6: TextView? = null
    var weekdayLabel7: TextView? = null
    var weekRow: LinearLayout? = null
    var leftSpacer: Space? = null
    var rightSpacer: Space? = null

    /**
     * Anchor time for loadCalendar. It stays 0 until populateWeekdays sets it, so calling
     * loadCalendar first would centre the window on the epoch.
     */
    var lastUpdated: Long = 0
    /**
     * The format is pinned to Locale.ENGLISH rather than the device locale.
     */
    val dateFormat: SimpleDateFormat = DateUtils.getFullDateFormat(Locale.ENGLISH)
    var itemsByMonth: HashMap<String, ArrayList<Workout?>?> = HashMap()


    override fun bindViews() {
        prevButton = itemView.findViewById(R.id.prevButton)
        nextButton = itemView.findViewById(R.id.nextButton)
        todayButton = itemView.findViewById(R.id.todayButton)
        weekdayLabel1 = itemView.findViewById(R.id.weekday_label1)
        weekdayLabel2 = itemView.findViewById(R.id.weekday_label2)
        weekdayLabel3 = itemView.findViewById(R.id.weekday_label3)
        weekdayLabel4 = itemView.findViewById(R.id.weekday_label4)
        weekdayLabel5 = itemView.findViewById(R.id.weekday_label5)
        weekdayLabel6 = itemView.findViewById(R.id.weekday_label6)
        weekdayLabel7 = itemView.findViewById(R.id.weekday_label7)
        weekRow = itemView.findViewById(R.id.weekRow)

        leftSpacer = itemView.findViewById(R.id.leftSpacer)
        rightSpacer = itemView.findViewById(R.id.rightSpacer)
    }

    /**
     * Each listener gets this holder. A button whose lookup returned null gets no listener.
     */
    override fun setListeners() {

        prevButton?.let { button ->
            button.setOnClickListener(PrevButtonClickListener(this, 0))
        }

        nextButton?.let { b ->
            b.setOnClickListener(NextButtonClickListener(this, 0))
        }


        todayButton?.let { b -> b.setOnClickListener(ViewActionDispatcher(this, 25)) }
    }



    fun populateWeekdays() {
        if (itemView != null) {
            val context: Context? = this.context
            if (context != null) {
                // The array needs at least seven entries, one per label, or indexing throws
                // ArrayIndexOutOfBoundsException.
                val labels = context.getResources().getStringArray(R.array.short_weekdays)
                weekdayLabel1?.text = labels[0]
                weekdayLabel2?.text = labels[1]
                weekdayLabel3?.text = labels[2]
                weekdayLabel4?.text = labels[3]
                weekdayLabel5?.text = labels[4]
                weekdayLabel6?.text = labels[5]
                weekdayLabel7?.text = labels[6]

                // The stamp must be set before loadCalendar, which reads it as "now".
                lastUpdated = System.currentTimeMillis()
                loadCalendar(context)
            }
        }
    }

    /**
     * Only the day of month is reset, so both bounds keep the hour and minute of lastUpdated. A
     * stamp on the 15th of month M gives from = the 1st of M-2 and to = the 1st of M+2, which is 4
     * months apart. Calendar rolls the year over when the month goes out of range.
     */
    fun loadCalendar(context: Context) {
        val now = lastUpdated
        val cal = Calendar.getInstance()
        cal.timeInMillis = now
        // From the first day two months back to the first day two months ahead
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MONTH, -2)
        val from = cal.timeInMillis
        cal.add(Calendar.MONTH, 4)
        val to = cal.timeInMillis

        // The window bounds and the context travel to the task by value. The holder itself is
        // passed so the task can reach its views.
        BackgroundExecutor.execute(BindViewsTask(this, context, from, to), 31)
    }


}
