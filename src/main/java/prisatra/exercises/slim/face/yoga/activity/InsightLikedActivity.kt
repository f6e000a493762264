/*
 * Shows the liked insights in a two-column grid whose items are either labels or article cards,
 * each bound by its own registered delegate. initViews sets up the list and then starts the likes
 * load on a background dispatcher, handing it an ActivityUpdateFunction built on this activity.
 * updateItems replaces the adapter's whole list and redraws it.
 */
package prisatra.exercises.slim.face.yoga.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.calendar.DelayedShowTask
import app.calendar.InsightCardDelegate
import app.calendar.TextItemAdapter
import app.insight.updateLikesData
import app.listeners.ActivityUpdateFunction
import app.listeners.InsightLikedScrollListener
import app.listeners.InsightLikedSpanSizeLookup
import app.model.ArticleItem
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.LabelItem
import prisatra.exercises.slim.face.yoga.R

/**
 * The insights that the user liked, newest first, two to a row; a card opens its article.
 */
class InsightLikedActivity : BaseActivity() {
    val adapter = ItemAdapter()
    lateinit var titleView: TextView

    override fun getLayoutId() = R.layout.activity_insight_all

    override fun initViews() {
        val insightList = findViewById<RecyclerView>(R.id.insight_list)
        adapter.register(LabelItem::class.java, TextItemAdapter())
        adapter.register(ArticleItem::class.java, DelayedShowTask(2, InsightCardDelegate.InsightHolder.InsightClickListener(insightList)))
        // The grid has two spans per row, so the size the lookup gives each item decides whether
        // it takes one column or the whole row.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = InsightLikedSpanSizeLookup(this)
        insightList.layoutManager = layoutManager
        insightList.adapter = adapter
        titleView = findViewById(R.id.feedback_title)
        // The scroll listener is built on this activity; the title view is looked up first, so it
        // is set before any scroll event arrives.
        insightList.addOnScrollListener(InsightLikedScrollListener(this))
        // Dispatchers.IO keeps the load off the main thread. Because the coroutine runs in
        // lifecycleScope, it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { updateLikesData(ActivityUpdateFunction(this@InsightLikedActivity, 0)) }
    }

    /**
     * Replaces the whole list at once. notifyDataSetChanged redraws every row, since no per-item
     * change is worked out.
     */
    fun updateItems(items: List<Any>) {
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    companion object Launcher {
        const val DEFAULT = 0

        @JvmStatic
        fun start(activity: Activity) = activity.startActivity(Intent(activity, InsightLikedActivity::class.java))
    }
}
