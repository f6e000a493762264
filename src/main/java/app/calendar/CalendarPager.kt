package app.calendar

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.concurrent.BackgroundExecutor
import app.language.MultiLanguageUtil
import app.listeners.SwitchCallable
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.view.MewCalendarCell
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CalendarPager(val pager: ViewPager2) : BaseHolder(pager) {
    var todayMillis: Long
    var selectedPosition: Int? = null
    val pageWeeks = ArrayList<List<Long>>()
    var selectedDay: Long? = null
    val weekdayNames: Array<String>
    var lastTitle: String? = null
    var callback: CalendarCard.CalendarListener? = null
    var currentPage: Int = -1
    val pageListener: ViewPager2.OnPageChangeCallback

    init {

        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        todayMillis = today.timeInMillis
        weekdayNames = context.resources.getStringArray(R.array.week_day_names)
        Handler(Looper.getMainLooper())
        pageListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (position >= pageWeeks.size) return
                val row = pageWeeks[position]
                if (row.isEmpty()) return
                // Days are stored as millisecond timestamps
                val dayKey = row[0]
                val calendar = Calendar.getInstance()
                calendar.clear()
                calendar.timeInMillis = dayKey
                val pageMillis = calendar.timeInMillis
                val locale = MultiLanguageUtil.currentLocale
                val bestPattern = DateFormat.getBestDateTimePattern(locale, WorkoutUtils.decodeToUtf8("", ""))
                val format = SimpleDateFormat(bestPattern, locale)
                val date = Date()
                date.time = pageMillis
                val title = format.format(date)
                if (TextUtils.isEmpty(lastTitle) || !TextUtils.equals(title, lastTitle)) {
                    if (callback != null) {
                        WorkoutUtils.decodeToUtf8("", "")
                    }
                }
                lastTitle = title

                // Move selected day to new page and refresh cells
                val prevPage = selectedPosition
                selectedPosition = position
                selectedDay?.let { day ->
                    selectDate(day, prevPage, -1)
                    refreshCells(selectedPosition, -1)
                }
            }
        }
    }

    override fun bindViews() {
    }

    override fun setupList() {
    }

    fun refreshCells(position: Int?, action: Int?) {
        if (position == null) {
            pager.adapter?.notifyDataSetChanged()
        }
        if (position != null) {
            val page = pager.findViewWithTag<View>(position)
            if (page is ViewGroup) {
                val dayOne = page.findViewById<MewCalendarCell>(R.id.day_one)
                val dayTwo = page.findViewById<MewCalendarCell>(R.id.day_two)
                val dayThree = page.findViewById<MewCalendarCell>(R.id.day_three)
                val dayFour = page.findViewById<MewCalendarCell>(R.id.day_four)
                val dayFive = page.findViewById<MewCalendarCell>(R.id.day_five)
                val daySix = page.findViewById<MewCalendarCell>(R.id.day_six)
                val daySeven = page.findViewById<MewCalendarCell>(R.id.day_seven)

                if (action != null && action >= 0) {
                    var target: MewCalendarCell? = null
                    if (action == 0) {
                        target = dayOne
                    } else if (action == 1) {
                        target = dayTwo
                    } else if (action == 2) {
                        target = dayThree
                    } else if (action == 3) {
                        target = dayFour
                    } else if (action == 4) {
                        target = dayFive
                    } else if (action == 5) {
                        target = daySix
                    } else if (action == 6) {
                        target = daySeven
                    }
                    BackgroundExecutor.execute(
                        DayStateCheck(
                            target,
                            this
                        ),
                        31
                    )
                    val day = target?.currentDay
                    if (day != null) {
                        dayOne?.setSelectDay(day)
                        if (dayTwo != null) {
                            dayTwo.setSelectDay(day)
                        }
                        if (dayThree != null) {
                            dayThree.setSelectDay(day)
                        }
                        if (dayFour != null) {
                            dayFour.setSelectDay(day)
                        }
                        if (dayFive != null) {
                            dayFive.setSelectDay(day)
                        }
                        if (daySix != null) {
                            daySix.setSelectDay(day)
                        }
                        if (daySeven != null) {
                            daySeven.setSelectDay(day)
                        }
                    }
                } else {
                    val selected = selectedDay
                    val matchedCell = if (k0_2.v(dayOne.currentDay) == selected) {
                        dayOne
                    } else if (k0_2.v(dayTwo.currentDay) == selected) {
                        dayTwo
                    } else if (k0_2.v(dayThree.currentDay) == selected) {
                        dayThree
                    } else if (k0_2.v(dayFour.currentDay) == selected) {
                        dayFour
                    } else if (k0_2.v(dayFive.currentDay) == selected) {
                        dayFive
                    } else if (k0_2.v(daySix.currentDay) == selected) {
                        daySix
                    } else if (k0_2.v(daySeven.currentDay) == selected) {
                        daySeven
                    } else {
                        null
                    }
                    BackgroundExecutor.execute(DayStateCheckAlt(matchedCell, this), 31)
                    val selectedValue = selectedDay
                    if (selectedValue != null) {
                        dayOne.setSelectDay(selectedValue)
                        dayTwo?.setSelectDay(selectedValue)
                        dayThree?.setSelectDay(selectedValue)
                        dayFour?.setSelectDay(selectedValue)
                        dayFive?.setSelectDay(selectedValue)
                        daySix?.setSelectDay(selectedValue)
                        daySeven?.setSelectDay(selectedValue)
                    }
                }
            }
        }
    }

    fun selectDate(unixTime: Long, oldPosition: Int?, action: Int?) {
        val clamped = if (unixTime > todayMillis) todayMillis else unixTime
        selectedDay = clamped
        val listener = callback
        if (listener != null) {
            val section = listener.owner
            section.selectedTime = clamped
            BackgroundExecutor.execute(SwitchCallable(section, 10), 31)
        }
        refreshCells(oldPosition, action)
    }

    inner class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.WeekViewHolder>() {

        inner class WeekViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val dayOneTitle: TextView = view.findViewById(R.id.day_one_title)
            val dayOne: MewCalendarCell = view.findViewById(R.id.day_one)
            val dayTwoTitle: TextView = view.findViewById(R.id.day_two_title)
            val dayTwo: MewCalendarCell = view.findViewById(R.id.day_two)
            val dayThreeTitle: TextView = view.findViewById(R.id.day_three_title)
            val dayThree: MewCalendarCell = view.findViewById(R.id.day_three)
            val dayFourTitle: TextView = view.findViewById(R.id.day_four_title)
            val dayFour: MewCalendarCell = view.findViewById(R.id.day_four)
            val dayFiveTitle: TextView = view.findViewById(R.id.day_five_title)
            val dayFive: MewCalendarCell = view.findViewById(R.id.day_five)
            val daySixTitle: TextView = view.findViewById(R.id.day_six_title)
            val daySix: MewCalendarCell = view.findViewById(R.id.day_six)
            val daySevenTitle: TextView = view.findViewById(R.id.day_seven_title)
            val daySeven: MewCalendarCell = view.findViewById(R.id.day_seven)
        }

        override fun getItemCount(): Int = pageWeeks.size

        override fun onCreateViewHolder(parent: ViewGroup, action: Int): WeekViewHolder {
            val view = View.inflate(parent.context, R.layout.keos, null).apply {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
            }
            return WeekViewHolder(view)
        }

        override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
            holder.itemView.tag = position
            val days = pageWeeks[position]
            holder.dayOneTitle.text = weekdayNames[0]
            holder.dayTwoTitle.text = weekdayNames[1]
            holder.dayThreeTitle.text = weekdayNames[2]
            holder.dayFourTitle.text = weekdayNames[3]
            holder.dayFiveTitle.text = weekdayNames[4]
            holder.daySixTitle.text = weekdayNames[5]
            holder.daySevenTitle.text = weekdayNames[6]
            BackgroundExecutor.execute(WeekBindTask(this@CalendarPager, days, holder, position), 31)
        }
    }
}
