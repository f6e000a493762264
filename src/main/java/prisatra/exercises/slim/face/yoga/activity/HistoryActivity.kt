/*
 * Shows the user's workout history in a vertical list whose items live in historyDatas, the list
 * that WorkoutListAdapter is given. loadNewData sets the loadSync flag and hands a JSON deep copy
 * of that list to HistoryLoadTask on BackgroundExecutor. Removals arrive as HistoryRemoveEvent on
 * the main thread through EventBus; each one adjusts the list, the running insight count and the
 * header at index 1. The back key, and a removal that leaves two or fewer items, both route to
 * backMainActivity.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.history.HistoryListItem as HistoryItem
import app.listeners.ActivityActionHandler
import app.listeners.ActivityUpdateHandler
import app.listeners.HistoryClickListener
import app.listeners.HistoryLoadTask
import app.listeners.HistoryScrollListener
import app.listeners.MultiActionClickListener
import app.listeners.ActionDispatcher
import app.callback.CustomCourseViewModel
import app.debug.ui.WorkoutListAdapter
import app.time.TimeSpan as InsightDownloadListener
import app.history.HistorySessionItem as InsightItem
import events.HistoryRemoveEvent
import base.BaseActivity
import bus.LiveBus
import app.date.TouchEventHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.concurrent.BackgroundExecutor
import androidx.core.content.ContextCompat as ColorCompat
import com.google.android.utils.ParameterizedTypeImpl
import com.google.gson.Gson
import strings.StringDecoder
import app.language.MultiLanguageUtil
import app.ui.StatusBarStyler
import app.ui.NavigationBarStyler
import prisatra.exercises.slim.face.yoga.R
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionAdapter
import org.greenrobot.eventbus.ThreadMode

class HistoryActivity : BaseActivity() {
    lateinit var feedbackTitle: TextView
    private lateinit var upgradeBtn: TextView
    private lateinit var historyList: RecyclerView
    lateinit var historyAdapter: WorkoutListAdapter
    private lateinit var historyBack: ImageView
    /**
     * Scoped to this activity by ViewModelProvider, so every read returns the same
     * CustomCourseViewModel instance across configuration changes; its courseData is observed in
     * initViews.
     */
    private val vm: CustomCourseViewModel by lazy {
        ViewModelProvider(this)[CustomCourseViewModel::class.java]
    }
    /**
     * Shared with historyAdapter, so any change here must be followed by a notify call on the
     * adapter or the list goes stale.
     */
    @JvmField val historyDatas = ArrayList<HistoryItem>()

    @JvmField var position = 0
    @JvmField var sectionHeader: InsightDownloadListener? = null
    /**
     * Starts at -1 and is decremented once for each removed InsightItem.
     */
    var workoutInsightCount: Int = -1
    /**
     * Acts as a re-entry guard: while true, loadNewData returns at once, so overlapping
     * scroll-triggered loads do not start a second HistoryLoadTask.
     */
    @JvmField var loadSync = false
    @JvmField val pageSize = 10

    /**
     * The Intent extra carries the value 2 to MainActivity. finish() runs before the transition
     * override so the closing animation applies to this activity leaving.
     */
    private fun backMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(StringDecoder.decode("NmU5ZQ50AmRsdFFi",  "DvNlvF0t"), 2)
        startActivity(intent)
        finish()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
    }

    fun loadNewData(first: Boolean) {
        if (loadSync) {
            return
        }
        loadSync = true

        // Falls back to the live list if the copy below throws, so the task still gets data, but
        // then shares the instance the UI is reading.
        var listCopy: List<HistoryItem> = historyDatas
        try {
            //通过Json深拷贝列表
            val gson = Gson()
            // The round trip through Gson gives the background task its own objects, so the task
            // is not reading the list while the main thread changes it.
            listCopy = gson.fromJson<List<HistoryItem>>(gson.toJson(historyDatas), ParameterizedTypeImpl(HistoryItem::class.java))!!
        } catch (e: Throwable) {
        }
        BackgroundExecutor.execute(HistoryLoadTask(first, this, listCopy), 31)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.style(this)
        NavigationBarStyler.style(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backMainActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_history
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateHistoryList(event: HistoryRemoveEvent) {
        if (event.position < historyDatas.size) {
            if (!::historyAdapter.isInitialized) {
                return
            }
            val itemData = historyDatas.removeAt(event.position)!!

            //同时改变标题统计
            if (itemData is InsightItem) {
                workoutInsightCount--
            }
            // Example: with 3 items, removing one leaves 2, which counts as no real entries, so
            // the screen returns to MainActivity instead of redrawing.
            if (historyDatas.size <= 2) {
                backMainActivity()
            } else {
                val sectionHeader = historyDatas[1]
                // Index 1 is read as the summary header. Example: removing an item with workMs
                // 30000 and restMs 10000 lowers repeatCount by 1 and accumulatedMillis by 40000.
                if (sectionHeader is InsightDownloadListener && itemData is InsightItem) {
                    sectionHeader.repeatCount -= 1
                    sectionHeader.accumulatedMillis -= ( itemData.workMs +  itemData.restMs)
                }
                historyAdapter.notifyItemRemoved(event.position)
                // notifyDataSetChanged after notifyItemRemoved also rebinds the header row whose
                // totals just changed.
                historyAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the action is repeated each time the screen
        // comes back.
        BackgroundExecutor.execute(ActionDispatcher(this, 2), 31)
    }

    override fun initViews() {
        historyBack = findViewById(R.id.history_back)
        historyList = findViewById(R.id.history_list)
        feedbackTitle = findViewById(R.id.feedback_title)
        upgradeBtn = findViewById(R.id.feedback_btn)

        // Pushes the back button below the status bar by a fixed dimension rather than a measured
        // inset.
        val statusBarHeight: Int = resources.getDimensionPixelOffset(R.dimen.dp_25)
        (historyBack.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = statusBarHeight
            historyBack.layoutParams = it
        }
        historyBack.setOnClickListener(MultiActionClickListener(this, 3))

        //返回按钮设置
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                ColorCompat.getColor(this, R.color.color_white)
            )
        )
        val drawable = ColorCompat.getDrawable(this, R.drawable.back_icon).also {
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)//设置宽高
        }
        // The white ColorStateList is the ripple colour shown on press. No mask is passed, so the
        // ripple is bounded by the drawable's own bounds, set just above.
        historyBack.setImageDrawable(RippleDrawable(colorStateList, drawable, null))
        if (MultiLanguageUtil.isRtlLanguage(this)) {
            // Mirrors the back arrow horizontally so it points the right way in right-to-left
            // layouts.
            historyBack.scaleX = -1f
        }


        historyAdapter =
            WorkoutListAdapter(this,
                vm, historyDatas, true)
        historyList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        historyList.adapter = historyAdapter
        historyList.addOnScrollListener(HistoryScrollListener(this))


        // The upgrade button stays hidden, with no click listener, unless this check passes.
        if (TouchEventHandler.checkPermissionState(this)) {
            upgradeBtn.visibility = View.VISIBLE
            upgradeBtn.setOnClickListener(HistoryClickListener(this))
        }

        vm.courseData.observe(this, ObserverWrapper(ActivityActionHandler(this, 1)))
        LiveBus.get(StringDecoder.decode("JnUmdAJtOHJWZkJlGGg=", "7a3GKWiz"))
            .observe(this, ObserverWrapper(ActivityUpdateHandler(this, 1)))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash both come from the
     * wrapped function, so two wrappers around equal functions count as the same observer.
     */
    class ObserverWrapper(private val function: (Any?) -> Any?) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int = function.hashCode()
        override fun getFunctionDelegate(): Function<*> = function
    }
}
