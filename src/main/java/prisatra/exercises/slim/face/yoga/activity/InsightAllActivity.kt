/*
 * Lists the insight cards, with text label rows between them, through one ItemAdapter that has a
 * delegate registered for each row type. On resume, refreshVisibleItems walks the rows on screen:
 * it logs one analytics event per insight type not yet seen, and tells each visible card holder it
 * has been seen. curTypes and the shared companion map loggedInsightKeys are both emptied in
 * onStop, so after the screen is stopped and shown again, types already logged are logged again.
 * Repository status changes reach the screen through an ObserverWrapper around
 * ActivityUpdateHandler.
 */
package prisatra.exercises.slim.face.yoga.activity

import app.listeners.ActivityUpdateHandler
import app.listeners.InsightAllClickShowDialog
import app.listeners.InsightAllItemSpacing
import app.listeners.InsightAllRefreshScrollListener
import app.listeners.InsightAllScrollListener
import app.listeners.InsightCatData
import app.listeners.SwitchingClickListener
import app.adapter.ItemAdapter
import model.LabelItem
import app.insight.InsightType
import app.insight.InsightRepository
import app.calendar.InsightCardDelegate
import app.calendar.TextItemAdapter
import app.date.TouchEventHandler
import base.BaseActivity
import androidx.core.content.ContextCompat as ColorCompat
import strings.StringDecoder
import app.utils.Analytics
import app.language.MultiLanguageUtil
import app.edgetoedge.setSystemBarsAppearance
import prisatra.exercises.slim.face.yoga.R
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.FunctionAdapter
import java.util.HashMap

class InsightAllActivity : BaseActivity() {
    private lateinit var insightList: RecyclerView
    private lateinit var closeBtn: ImageView
    private lateinit var upgradeView: TextView
    private lateinit var mainContent: ConstraintLayout
    private lateinit var backIcon: ImageView
    lateinit var titleView: TextView

    /**
     * Created at construction, not in initViews, so that scroll listeners and refreshVisibleItems
     * can read its items at any time.
     */
    val insightListAdapter = ItemAdapter()
    /**
     * Keyed by insight type id. A key that is present means that type's view event has already
     * been logged during this visible period.
     */
    val curTypes = HashMap<Int, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content keeps its own top margin below the status bar, so no insets listener is added
        setSystemBarsAppearance(-1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        refreshVisibleItems()
    }

    override fun onStop() {
        super.onStop()
        // Clearing both maps here means the view events start fresh the next time the screen
        // becomes visible.
        curTypes.clear()
        loggedInsightKeys.clear()
    }

    override fun getLayoutId() = R.layout.activity_insight_all
     /**
      * Reads the range of rows on screen from the LinearLayoutManager, so it must run after
      * initViews has set the layout manager.
      */
     fun refreshVisibleItems() {
        val layoutManager = insightList.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // An empty list reports -1 for both ends. In that case the loop runs once and the i < 0
        // check returns.
        if (first <= last) {
            for (i in first..last) {
                if (i < 0) {
                    return
                }
                // Stops the whole pass rather than skipping the row. Example: if rows 2 to 5 are
                // visible but items has size 4, rows 2 and 3 are handled and the method returns at
                // 4.
                if (insightListAdapter.items.size <= i) {
                    return
                }

                val data = insightListAdapter.items[i]
                if (data is InsightCatData) {
                    if (!curTypes.containsKey(data.type.id)) {
                        curTypes[data.type.id] = true
                        Analytics.logEvent(this,
                            StringDecoder.decode("LG4maQpoE19faUN0NHMHb3c=", "A0Qz9nL0"),
                            when (data.type.id) {
                                InsightType.FIRST.id -> StringDecoder.decode("MQ==",  "JBDNfYik")
                                InsightType.SECOND.id -> StringDecoder.decode("Mg==",  "Pl9lHXc6")
                                InsightType.THIRD.id -> StringDecoder.decode("Mw==",  "qh1Q1fjU")
                                InsightType.FOURTH.id -> StringDecoder.decode("NA==",  "Co0Fvh1Q")
                                InsightType.FIFTH.id -> StringDecoder.decode("NQ==",  "YldTROuP")
                                else -> ""
                            }
                        )
                    }
                }

                // A visible position can still have no attached view, so the null check below
                // guards the holder lookup.
                val view = layoutManager.findViewByPosition(i)

                if (view != null) {
                    (insightList.getChildViewHolder(view) as? InsightCardDelegate.InsightHolder)?.markVisibleAsSeen()
                }
            }
        }
    }

    override fun initViews() {
        closeBtn = findViewById(R.id.insight_detail_close_btn)
        mainContent = findViewById(R.id.insight_main_content)
        backIcon = findViewById(R.id.back_Button)
        insightList = findViewById(R.id.insight_list)
        upgradeView = findViewById(R.id.feedback_btn)
        titleView = findViewById(R.id.feedback_title)

        //返回按钮设置
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(
                ColorCompat.getColor(this, R.color.color_white)
            )
        )
        val drawable = ColorCompat.getDrawable(this, R.drawable.latest_setting_back_ic).also {
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)//设置宽高
        }

        backIcon.setImageDrawable(RippleDrawable(colorStateList, drawable, null))

        if (MultiLanguageUtil.isRtlLanguage(this)) {
            backIcon.scaleX = -1f
        }

        titleView.text = getString(R.string.pl_insight_all)

        closeBtn.setOnClickListener(InsightAllClearListener(this))

        // Gives the whole content area a fixed top margin in place of a system inset, matching the
        // comment in onCreate.
        val statusBarHeight: Int = resources.getDimensionPixelOffset(R.dimen.dp_25)

        (mainContent.layoutParams as ConstraintLayout.LayoutParams).let {
            it.topMargin = statusBarHeight
            mainContent.layoutParams = it
        }

        insightList.addOnScrollListener(InsightAllScrollListener(this))

        backIcon.setOnClickListener(SwitchingClickListener(this, 2))

        insightListAdapter.register(LabelItem::class.java, TextItemAdapter())
        // Rows are dispatched by class: LabelItem rows are drawn by TextItemAdapter and
        // InsightCatData rows by InsightCardDelegate.
        insightListAdapter.register(InsightCatData::class.java, InsightCardDelegate())
        insightList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        insightList.addItemDecoration(InsightAllItemSpacing(this))
        insightList.adapter = insightListAdapter

        InsightRepository.getInstance().statusLiveData.observe(this, ObserverWrapper(ActivityUpdateHandler(this, 2)))


        if (TouchEventHandler.checkPermissionState(this)) {
            upgradeView.visibility = View.VISIBLE
            upgradeView.setOnClickListener(InsightAllClickShowDialog(this))
        }

        insightList.addOnScrollListener(InsightAllRefreshScrollListener(this))
    }


    companion object {
        /**
         * Lives in the companion, so every instance of this activity shares it, and any instance's
         * onStop empties it.
         */
        val loggedInsightKeys = HashMap<String, Boolean>()
    }



    /**
     * Holds an ActivityUpdateHandler directly and passes each LiveData value to it. Equality and
     * hash depend on that handler, so wrappers around equal handlers match as one observer.
     */
    internal class ObserverWrapper(private val function: ActivityUpdateHandler) : Observer<Any?>,
        FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean =  other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        override fun hashCode(): Int = function.hashCode()
        override fun getFunctionDelegate(): Function<*> = function
    }
}
