/*
 * Builds the "for you" insight section over an existing root view. It caps the article list to the
 * size of the repository's insightItems and shows the "more" button only when a shown article
 * carries a highlighted category. It hands items to a horizontal ItemAdapter whose clicks log
 * analytics and open InsightLoadingActivity. All setup runs in init, in order: items are filled
 * first, because the button visibility check and the hide-when-empty step both read them.
 */
package app.calendar

import app.adapter.ItemAdapter
import app.utils.Analytics
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ArticleItem
import app.ui.listener.ItemClickBase
import codec.StringCodec
import app.insight.InsightType
import app.insight.InsightRepository
import java.util.Locale
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import callback.ItemCallback

class InsightSectionView(
     val rootView: View,
    allInsights: ArrayList<ArticleItem>
) {
    val moreButton: TextView = rootView.findViewById(R.id.tv_more)
    val adapter = ItemAdapter()
    val items = ArrayList<ArticleItem>()

    init {
        val titleView = rootView.findViewById<TextView>(R.id.tv_card_title)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_insight_cart)

        // The shown list is capped at the repository's entry count. With 10 insights and 4
        // repository entries, only the first 4 appear. With an empty repository, subList(0, 0)
        // leaves nothing, and the section is hidden further down.
        val likedCount = InsightRepository.getInstance().insightItems
        if (allInsights.size > likedCount.size) {
            items.addAll(allInsights.subList(0, likedCount.size))
        } else {
            items.addAll(allInsights)
        }
        titleView.setText(rootView.context.getString(R.string.insight_for_you))
        // This must follow the fill above, since hasHighlightedInsight scans items.
        if (hasHighlightedInsight()) {
            moreButton.visibility = View.VISIBLE
        } else {
            moreButton.visibility = View.GONE
        }
        moreButton.text = k0_2.q(rootView.context.getString(R.string.all).lowercase(java.util.Locale.ROOT))
        moreButton.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: View) {
                // The context is checked first because both startActivity and
                // overridePendingTransition need an Activity.
                if (rootView.context is Activity) {
                    val activity = rootView.context as Activity
                    activity.startActivity(Intent(activity, InsightAllActivity::class.java))
                    activity.overridePendingTransition(2130772022, 2130772024)
                }
            }
        })
        adapter.register(
            ArticleItem::class.java,
            DelayedShowTask(
                1,
                object : ItemCallback<ArticleItem> {
                    override fun onItemClick(position: Int, item: ArticleItem) {
                        // Logs a 1-based position joined to the id by an underscore, so position 0
                        // and id 42 give "1_42".
                        Analytics.logEvent(rootView.context, StringCodec.decode("H24haRdoHl8KbBBjaw==", "G6vBNJty"), (position + 1).toString() + "_" + item.id.toString());
                        InsightLoadingActivity.start(rootView.context as Activity, item, false)
                    }

                })
        )
        adapter.items = items
        recyclerView.layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
        // The spacing decoration is added only when the list has none yet, so building this view
        // again over the same rootView does not stack extra gaps.
        if (recyclerView.itemDecorationCount <= 0) {
            val itemDecoration = SpacingItemDecoration(
                rootView.context
            )
            recyclerView.addItemDecoration(itemDecoration)
        }
        recyclerView.adapter = adapter
        // With nested scrolling off, this horizontal list does not dispatch nested scrolls to a
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.requestFocus()
        // An empty capped list hides the whole section rather than leaving an empty card.
        if (items.size == 0) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true at the first shown item whose categories include a type code from THIRD through
     * SEVENTH. An empty list, or one with only other codes, returns false.
     */
    fun hasHighlightedInsight(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        var showHighlighted = false
        for (insight in items) {
            val insightType = insight.categories.map { it.type }.toSet()
            if (insightType.contains(InsightType.THIRD.code) ||
                insightType.contains(InsightType.FOURTH.code) ||
                insightType.contains(InsightType.FIFTH.code) ||
                insightType.contains(InsightType.SIXTH.code) ||
                insightType.contains(InsightType.SEVENTH.code)
            ) {
                showHighlighted = true
                break
            }
        }


        return showHighlighted
    }
}
