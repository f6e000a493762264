package prisatra.exercises.slim.face.yoga.activity

import app.utils.Analytics
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.m_2
import base.BaseActivity
import calendar.CalendarDay
import app.click.SwitchClickListener
import com.google.android.material.appbar.AppBarLayout
import androidx.core.content.ContextCompat as ColorCompat
import app.exercise.dao.StoredRecord
import app.concurrent.BackgroundExecutor
import app.insight.InsightRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import prisatra.exercises.slim.face.yoga.view.ResizableImageView
import app.language.MultiLanguageUtil
import app.listeners.AppBarOffsetListener
import app.listeners.ClickHandler
import app.listeners.DataLoadTask
import app.listeners.MewClickListener
import app.listeners.MewClickListener2
import app.listeners.MewLayoutListener
import app.listeners.MultiClickListener
import app.listeners.PlaceholderClickListener
import lists.ListUtils
import app.reminder.AppSettings
import app.date.AppUtils
import app.date.DateUtils
import app.date.RegionUtils
import calendarview.DayCellView
import app.workout.WorkoutUtils

class MewActivity : BaseActivity() {
    var weekLabel0: TextView? = null
    var weekLabel1: TextView? = null
    var weekLabel2: TextView? = null
    var weekLabel3: TextView? = null
    var weekLabel4: TextView? = null
    var weekLabel5: TextView? = null
    var weekLabel6: TextView? = null

    lateinit var backButton: ImageView
    lateinit var titleText: TextView
    lateinit var appBar: AppBarLayout
    lateinit var headerContainer: View
    lateinit var cardView: CardView
    lateinit var cardTitle: TextView
    lateinit var cardOverlay: View
    lateinit var cardImage: ResizableImageView
    lateinit var toggleButton: ImageView
    lateinit var togglePanel: ViewGroup
    lateinit var summaryText: TextView
    lateinit var noteText: TextView
    lateinit var calendarCard: ViewGroup
    lateinit var actionLabel: TextView
    lateinit var dividerView: View
    lateinit var chevronPrev: ImageView
    lateinit var chevronNext: ImageView
    lateinit var chevronExtra: ImageView
    var monthLabel: TextView? = null
    var prevButton: ImageView? = null
    var nextButton: ImageView? = null
    var calendarContainer: LinearLayout? = null
    var firstDaySpacer: Space? = null
    var otherDaySpacer: Space? = null

    var darkModeEnabled = false
    val dateFormat: SimpleDateFormat = DateUtils.getFullDateFormat(Locale.ENGLISH)

    var selectedMillis: Long = 0
    var entryMode: Int = 0
    var unusedCount: Int = 0
    @JvmField var eventsByDate: HashMap<String, ArrayList<StoredRecord>> = HashMap()

    @JvmField var todayMillis: Long = System.currentTimeMillis()
    val handler: Handler = Handler(Looper.getMainLooper())

    val timeChangeReceiver = TimeChangeReceiver()

    inner class TimeChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val action = intent.action
            if (action == WorkoutUtils.decodeToUtf8("", "") ||
                action == WorkoutUtils.decodeToUtf8("", "") ||
                action == WorkoutUtils.decodeToUtf8("", "")
            ) {
                selectedMillis = System.currentTimeMillis()
                todayMillis = selectedMillis
                refreshEvents()
            }
        }
    }

    override fun getLayoutResId(): Int = 2131558444

    override fun getStatusBarMode(): Int = if (m_2.s()) -1 else 2

    override fun setupViews() {
        val intentEntryMode = intent?.getIntExtra(WorkoutUtils.decodeToUtf8("", ""), 1) ?: 1
        entryMode = intentEntryMode
        val intentFlag = intent?.getBooleanExtra(WorkoutUtils.decodeToUtf8("", ""), false) ?: false
        Analytics.logEvent(
            this,
            WorkoutUtils.decodeToUtf8("", ""),
            (if (RegionUtils.getStoredCountry(this) == WorkoutUtils.decodeToUtf8("", "")) WorkoutUtils.decodeToUtf8("", "") else WorkoutUtils.decodeToUtf8("", "")) + entryMode
        )

        backButton = findViewById(2131361980)
        titleText = findViewById(2131363213)
        appBar = findViewById(2131361965)
        headerContainer = findViewById(2131363214)
        cardView = findViewById(2131362473)
        cardTitle = cardView.findViewById(2131363307)
        cardOverlay = cardView.findViewById(2131362139)
        cardView.findViewById<ImageView>(2131361993)
        cardImage = cardView.findViewById(2131362140)
        toggleButton = findViewById(2131362349)
        togglePanel = findViewById(2131362474)
        summaryText = findViewById(2131362146)
        noteText = findViewById(2131361990)
        calendarCard = findViewById(2131363105)
        actionLabel = findViewById(2131362129)
        dividerView = findViewById(2131362633)
        chevronPrev = findViewById(2131362141)
        chevronNext = findViewById(2131363203)
        chevronExtra = findViewById(2131362013)
        monthLabel = calendarCard.findViewById(2131362045)
        prevButton = calendarCard.findViewById(2131362043)
        nextButton = calendarCard.findViewById(2131362042)
        weekLabel0 = calendarCard.findViewById(2131362325)
        weekLabel1 = calendarCard.findViewById(2131362994)
        weekLabel2 = calendarCard.findViewById(2131363177)
        weekLabel3 = calendarCard.findViewById(2131362353)
        weekLabel4 = calendarCard.findViewById(2131362318)
        weekLabel5 = calendarCard.findViewById(2131363016)
        weekLabel6 = calendarCard.findViewById(2131363005)
        calendarContainer = calendarCard.findViewById(2131362046)
        firstDaySpacer = calendarCard.findViewById(2131363038)
        otherDaySpacer = calendarCard.findViewById(2131363042)

        if (MultiLanguageUtil.isRtlLanguage(this)) {
            chevronPrev.scaleX = -1f
            chevronNext.scaleX = -1f
            chevronExtra.scaleX = -1f
        }

        if (this::cardTitle.isInitialized) {
            val items = InsightRepository.getInstance().config.allList
            val firstTemplate = ListUtils.getFirst(
                items.filter { it.index == 1 }
            )
            cardTitle.maxLines = Int.MAX_VALUE
            cardTitle.text = getString(2131952240)
            cardTitle.setTextColor(ColorCompat.getColor(this, 2131099695))
            cardView.setCardBackgroundColor(Color.parseColor(WorkoutUtils.decodeToUtf8("", "")))
            val imageParams = cardImage.layoutParams as ConstraintLayout.LayoutParams
            imageParams.dimensionRatio = WorkoutUtils.decodeToUtf8("", "")
            cardImage.layoutParams = imageParams
            cardImage.setImageResource(2131230958)
            if (MultiLanguageUtil.isRtlLanguage(this)) {
                cardImage.scaleX = -1f
            }
            if (firstTemplate == null) {
                cardView.setOnClickListener(SwitchClickListener(this, 6))
            } else {
                cardView.setOnClickListener(MewLoadingClickListener(this, firstTemplate))
            }
        }

        calendarCard.setBackgroundResource(2131230896)
        calendarContainer?.setBackgroundColor(0)

        darkModeEnabled = AppSettings.getBoolean3(this, WorkoutUtils.decodeToUtf8("", ""), false)
        if (darkModeEnabled) {
            toggleButton.setImageResource(2131231112)
            togglePanel.visibility = View.GONE
        } else {
            toggleButton.setImageResource(2131231195)
            togglePanel.visibility = View.VISIBLE
        }

        toggleButton.setOnClickListener(MewClickListener(this, 0))
        backButton.viewTreeObserver.addOnGlobalLayoutListener(MewLayoutListener(this))
        backButton.setOnClickListener(MewClickListener2(this, 0))
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))
        monthLabel?.setOnClickListener(PlaceholderClickListener(0))
        prevButton?.setOnClickListener(MewClickListener(this, 1))
        nextButton?.setOnClickListener(MewClickListener2(this, 1))
        actionLabel.setOnClickListener(MultiClickListener(this, 2))

        val weekDays = resources.getStringArray(2130903040)
        weekLabel0?.text = weekDays[0]
        weekLabel1?.text = weekDays[1]
        weekLabel2?.text = weekDays[2]
        weekLabel3?.text = weekDays[3]
        weekLabel4?.text = weekDays[4]
        weekLabel5?.text = weekDays[5]
        weekLabel6?.text = weekDays[6]

        selectedMillis = System.currentTimeMillis()
        refreshEvents()

        val filter = IntentFilter()
        filter.addAction(WorkoutUtils.decodeToUtf8("", ""))
        filter.addAction(WorkoutUtils.decodeToUtf8("", ""))
        filter.addAction(WorkoutUtils.decodeToUtf8("", ""))
        AppUtils.registerReceiverCompat(this, timeChangeReceiver, filter)
    }

    fun refreshEvents() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedMillis
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.add(Calendar.MONTH, -2)
        val startMillis = calendar.timeInMillis
        calendar.add(Calendar.MONTH, 4)
        BackgroundExecutor.execute(DataLoadTask(this, startMillis, calendar.timeInMillis), 31)
    }

    fun renderMonth(monthMillis: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = monthMillis
        calendar.get(Calendar.DAY_OF_MONTH)
        calendar.set(Calendar.DAY_OF_MONTH, 1)

        monthLabel?.text = dateFormat.format(DateUtils.startOfDay(calendar.time.time))

        val firstDayMillis = calendar.timeInMillis
        val baseMonth = calendar.get(Calendar.MONTH)
        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val daysInMonth = DateUtils.getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH))
        val firstColumn = if (firstDayOfWeek - 1 >= 0) firstDayOfWeek - 1 else 7

        val totalCells = firstColumn + daysInMonth
        val rows = if (totalCells % 7 == 0) totalCells / 7 else totalCells / 7 + 1

        calendarContainer?.removeAllViews()

        val cellSize = weekLabel0?.width ?: 0
        // Day cells are sized from the weekday header, which has no width before layout.
        if (cellSize == 0) return
        for (row in 0 until rows) {
            val rowLayout = LinearLayout(this)
            val rowParams = LinearLayout.LayoutParams(-1, -2)
            rowParams.topMargin = resources.getDimensionPixelSize(2131165721)
            rowLayout.layoutParams = rowParams
            rowLayout.orientation = LinearLayout.HORIZONTAL

            for (col in 0 until 7) {
                val cellCal = Calendar.getInstance()
                cellCal.timeInMillis = firstDayMillis
                val dayOffset = (row * 7 + col) - firstColumn
                cellCal.add(Calendar.DAY_OF_MONTH, dayOffset)
                val day = CalendarDay(cellCal.timeInMillis)
                cellCal.timeInMillis
                cellCal.timeInMillis
                if (eventsByDate.containsKey(day.key)) {
                    day.checked = true
                }

                val cell = DayCellView(this, cellSize, cellSize, baseMonth)
                cell.backgroundColor = -1
                cell.selectable = true
                cell.setData(day)
                val todayCal = Calendar.getInstance()
                todayCal.timeInMillis = todayMillis
                cell.dayOfMonth = todayCal.get(Calendar.DAY_OF_MONTH)
                cell.month = todayCal.get(Calendar.MONTH)
                cell.year = todayCal.get(Calendar.YEAR)
                cell.highlighted = false

                val marginStart = if (col == 0) {
                    firstDaySpacer!!.width
                } else {
                    otherDaySpacer!!.width
                }
                val cellParams = LinearLayout.LayoutParams(-2, -2)
                cellParams.marginStart = marginStart

                cell.setOnClickListener(ClickHandler(this, day, cell, 1))
                rowLayout.addView(cell, cellParams)
            }

            calendarContainer?.addView(rowLayout)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        try {
            unregisterReceiver(timeChangeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(2130772021, 2130772025)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    object ActivityLauncher {
        @JvmStatic
        fun start(activity: Activity, entryMode: Int, darkMode: Boolean) {
            val intent = Intent(activity, MewActivity::class.java)
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), entryMode)
            intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), darkMode)
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772022, 2130772024)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
