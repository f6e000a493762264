/*
 * Shows one insight category as a card with a title, an article count and a horizontal list of
 * articles. onCreateViewHolder inflates the card and builds an InsightHolder, whose init wires up
 * the layout manager, spacing, scroll tracking and click handling once per holder.
 * onBindViewHolder then fills in the text and swaps the articles in the holder's own list.
 * Scrolling logs newly visible article ids through a map shared with InsightAllActivity. Tapping
 * an article logs the tap and opens InsightLoadingActivity, with repeat taps throttled.
 */
package app.calendar

import app.adapter.ItemAdapter
import adapter.ItemBinderBase
import app.utils.Analytics
import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ArticleItem
import app.listeners.InsightCatData
import codec.StringCodec
import java.util.Calendar
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import kotlin.math.abs
import callback.ItemCallback

class InsightCardDelegate : ItemBinderBase() {

    /**
     * Expects a holder made by onCreateViewHolder and an InsightCatData item; any other type makes
     * a cast throw ClassCastException. The count label wraps the article total in parentheses, so
     * 5 articles give "(5)".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as InsightHolder
        val data = item as InsightCatData
        holder.titleView.text = holder.itemView.context.getString(data.type.titleRes)
        holder.countView.text = "(${data.articles.size})"
        // Refills the same list object that init assigned to adapter.items instead of replacing
        // it, and notifyDataSetChanged then makes the adapter rebind every row.
        holder.items.clear()
        holder.items.addAll(data.articles)
        holder.adapter.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.view_card_insight_rv, parent, false)
        return InsightHolder(view)
    }

    class InsightHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_insight)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val countView: TextView = itemView.findViewById(R.id.tv_count)
        val adapter = ItemAdapter()
        val items = ArrayList<ArticleItem>()

        init {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The decoration keeps this holder so it can read items.size when it decides which
            // child is last.
            recyclerView.addItemDecoration(InsightSpacingDecoration(itemView,this))
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every scroll step, so markVisibleAsSeen is what prevents
                    // duplicate logging, not this listener.
                    markVisibleAsSeen()
                }
            })
            val listener = InsightClickListener(itemView)
            adapter.register(ArticleItem::class.java, DelayedShowTask(2,listener))
            adapter.items = items
            recyclerView.adapter = adapter
        }

        // Logs each visible article once per key kept in InsightAllActivity
        fun markVisibleAsSeen() {
            val recyclerView = this.recyclerView ?: return
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            var firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // The find*VisibleItemPosition calls return RecyclerView.NO_POSITION (-1) when nothing
            // is laid out, so the walk stops before it indexes items.
            if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) return
            while (true) {
                val item = items[firstVisible]
                // The map lives on InsightAllActivity, so an id already logged from any card is
                // skipped here for as long as the map holds it.
                val loggedKeys = InsightAllActivity.loggedInsightKeys
                val key = item.id.toString()
                if (!loggedKeys.containsKey(key)) {
                    loggedKeys[key] = true
                    val logStr =
                        item.id.toString()
                    Analytics.logEvent(itemView.context, StringCodec.decode("H24haRdoHl8KYQtkJnMPb3c=", "ofs4nVvh"), logStr)
                }
                // The walk is inclusive: with first 2 and last 4, positions 2, 3 and 4 are each
                // checked once.
                if (firstVisible == lastVisible) break
                ++firstVisible
            }
        }

        class InsightClickListener(val view: View) : ItemCallback<ArticleItem> {
            /**
             * Holds the time of the last click that opened a screen; starting at 0 lets the first
             * click through.
             */
            var lastClickTime: Long = 0

            override fun onItemClick(position: Int, item: ArticleItem) {
                Analytics.logEvent(view.context, StringCodec.decode("PG4XaQBoHV8rYRtkJWM7aVFr", "FHUdgiXP"), item.id.toString())

                val now = Calendar.getInstance().timeInMillis
                // The analytics event above fires on every tap, but navigation is throttled. After
                // a click accepted at 5000 ms, a tap at 5600 ms (diff 600) is ignored and a tap at
                // 6100 ms (diff 1100) opens the screen.
                if (abs(now - lastClickTime) > 1 * 1000) {
                    lastClickTime = now
                    if (view.context is Activity) {
                        InsightLoadingActivity.start(view.context as Activity, item, false)
                    }
                }
            }
        }


        class InsightSpacingDecoration(
            val parentView: View,
            val holder: InsightHolder,
        ) : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                outRect.left = 0
                outRect.right = parentView.context.resources.getDimensionPixelOffset(R.dimen.padding_12dp)
                // Every item gets a right gap of padding_12dp except the last adapter position, so
                // the row ends flush with the list edge.
                if (position == holder.items.size - 1) {
                    outRect.right = 0
                }
            }
        }

    }


}
