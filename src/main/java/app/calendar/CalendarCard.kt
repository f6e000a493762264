package app.calendar

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.concurrent.BackgroundExecutor
import app.date.RegionUtils
import app.language.MultiLanguageUtil
import app.listeners.SwitchCallable
import app.reminder.AppSettings
import app.reminder.dialog.GuideDialog
import strings.StringDecoder
import app.utils.Analytics
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import java.util.Calendar

class CalendarCard(view: View) : BaseHolder(view) {

	var backIcon: ImageView? = null
	var skipView: TextView? = null
	var emptyLayout: ConstraintLayout? = null
	var contentLayout: ConstraintLayout? = null
	var dayLabel: TextView? = null
	var nextIcon: ImageView? = null
	var prevIcon: ImageView? = null
	var calendarController: CalendarPager? = null
	var dataLoaded = false
	var selectedTime: Long = 0

	override fun bindViews() {
		val view = view
		backIcon = view.findViewById(R.id.iv_back)
		val todayLabel: TextView = view.findViewById(R.id.tv_today_day)
		val monthLabel: TextView = view.findViewById(R.id.tv_today_month)
		skipView = view.findViewById(R.id.tv_skip_sub)
		emptyLayout = view.findViewById(R.id.start_head_part_start_training)
		contentLayout = view.findViewById(R.id.start_head_part_has_plan)
		dayLabel = view.findViewById(R.id.tv_calendar_title)
		nextIcon = view.findViewById(R.id.iv_next)
		prevIcon = view.findViewById(R.id.iv_pre)
		val calendarPager = view.findViewById<ViewPager2>(R.id.pager_calendar)
		this.calendarController = CalendarPager(calendarPager)

		if (MultiLanguageUtil.isRtlLanguage(context)) {
			backIcon?.setScaleX(-1f)
			prevIcon?.setScaleX(-1f)
		}
	}

	override fun setupViews() {
		val useCustom = AppSettings.getBoolean3(context, StringDecoder.decode("", ""), false)
		if (!useCustom) {
			emptyLayout?.visibility = View.VISIBLE
			contentLayout?.visibility = View.GONE

			skipView?.setOnClickListener(CalendarCardClickListener(this, 0))
		} else {
			emptyLayout?.visibility = View.GONE
			contentLayout?.visibility = View.VISIBLE
			refreshCalendarDefault(this, 3)
		}

		view.findViewById<View>(R.id.content_start_training_button)
			.setOnClickListener(View.OnClickListener { view: View -> startTraining() })

		val controller = this.calendarController
		if (controller != null) {
			controller.callback = CalendarListener(this)
		}
	}

	fun startTraining() {

		val context = context

		if (RegionUtils.getStoredCountry(context) == StringDecoder.decode("", "")) {
			Analytics.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
		} else {
			Analytics.logEvent(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
		}

		if (RegionUtils.getStoredCountry(context) == StringDecoder.decode("", "")
			&& !AppSettings.getBoolean3(context, StringDecoder.decode("", ""), false)) {
			val dialog = GuideDialog.Factory
			val create = dialog.create(1, context, true)

			create.show()
			return
		}
		MewActivity.ActivityLauncher.start(context as Activity, 1, false)
	}


	class CalendarListener(val owner: CalendarCard)


	fun updateCalendar(currentTime: String?, isInit: Boolean) {
		if (view == null) return
		val context = context ?: return

		val useCustom = AppSettings.getBoolean3(context, StringDecoder.decode("", ""), false)
		if (useCustom) {
			emptyLayout?.visibility = View.GONE
			contentLayout?.visibility = View.VISIBLE
		}

		if (isInit) selectedTime = System.currentTimeMillis()
		if (selectedTime == 0L) selectedTime = System.currentTimeMillis()

		val controller = calendarController
		if (controller != null) {
			val anchorTime = selectedTime
			if (TextUtils.isEmpty(currentTime)) {
				controller.pageWeeks.clear()
				val instance = Calendar.getInstance()
				instance.setTimeInMillis(anchorTime)
				instance.set(11, 0)
				instance.set(12, 0)
				instance.set(13, 0)
				instance.set(14, 0)
				val selectedDayStart = instance.getTimeInMillis()

				val newPageWeeks = ArrayList<ArrayList<Long>>()
				var today = ArrayList<Long>()
				val cal1 = Calendar.getInstance()
				cal1.set(11, 0)
				cal1.set(12, 0)
				cal1.set(13, 0)
				cal1.set(14, 0)
				val t = cal1.getTimeInMillis()
				val calendar2 = Calendar.getInstance()
				// First day shown in the calendar, encoded as yyyyMMdd
				val dateInt = 20230625
				val day = (dateInt % 100).toInt()
				val month = (dateInt / 100 % 100).toInt() - 1
				val year = (dateInt / 10000 % 10000).toInt()
				calendar2.clear()
				calendar2.set(year, month, day)

				controller.todayMillis = t
				controller.selectedDay = selectedDayStart
				controller.selectDate(selectedDayStart, null, null)

				// Group days into weeks of seven until the week containing today
				while (true) {
					calendar2.set(Calendar.HOUR_OF_DAY, 0)
					calendar2.set(Calendar.MINUTE, 0)
					calendar2.set(Calendar.SECOND, 0)
					calendar2.set(Calendar.MILLISECOND, 0)

					val dayTimeMs = calendar2.getTimeInMillis()
					today.add(dayTimeMs)
					if (today.size >= 7) {
						newPageWeeks.add(today)
						if (dayTimeMs >= t) break
						today = ArrayList()
					}
					calendar2.add(Calendar.DAY_OF_YEAR, 1)
				}

				val anchorWeek = controller.selectedPosition
				controller.selectedPosition = if (anchorWeek == null) newPageWeeks.size - 1 else anchorWeek

				controller.pageWeeks.addAll(newPageWeeks)

				val weekAdapter = controller.CalendarAdapter()
				controller.pager.setAdapter(weekAdapter)
				controller.pager.setOffscreenPageLimit(1)
				controller.pager.unregisterOnPageChangeCallback(controller.pageListener)
				controller.pager.registerOnPageChangeCallback(controller.pageListener)

				val weekPos = controller.selectedPosition?.takeIf { it < controller.pageWeeks.size }
					?: controller.pageWeeks.size - 1
				controller.pager.setCurrentItem(weekPos, false)
			} else {
				controller.refreshCells(controller.selectedPosition, controller.currentPage)
			}
		}

		BackgroundExecutor.execute(SwitchCallable(this, 10), 31)
	}


	companion object {

		fun refreshCalendarDefault(card: CalendarCard, i: Int) {
			card.updateCalendar("", (i and 1) == 0)
		}

	}

}
