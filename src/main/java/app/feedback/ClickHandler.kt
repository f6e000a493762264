/*
 * Serves as one click listener for several lists. It chooses its behavior from typeKind and casts
 * the untyped thiz, item and holder slots to what that mode expects. Mode 0 toggles a feedback
 * reason row, and mode 1 changes an exercise item's time through the plan view holder. Mode 2 runs
 * an article's listener when a jump is allowed, mode 3 toggles an article like, and any other
 * value passes a workout and its adapter position to an ItemCallback. Wrong slot types for the
 * chosen mode make the casts throw at click time.
 */
package app.feedback

import android.app.Activity
import android.view.View
import android.widget.ImageView
import exercise.ExerciseItem
import app.model.ArticleItem
import app.calendar.WorkoutAdapter3
import callback.ItemCallback
import app.insight.InsightArticleHelper
import app.insight.util.FeedbackUtils
import app.insight.util.InsightPrefs
import app.telemetry.MultiHandler
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExercisePlanBinder
import ui.guide.GuidePagerAdapter

class ClickHandler : View.OnClickListener {

    /**
     * Picks the onClick branch. The article constructor fixes it at 2.
     */
    private var typeKind = 0

    /**
     * 智能跳转
     */
    constructor(activity: Activity, articleItem: ArticleItem, type: String, listener: View.OnClickListener) {
        // Fills the slots for mode 2: the activity, the article, and the listener that runs when
        // the jump passes.
        thiz = activity
        item = articleItem
        holder = listener
        typeKind = 2
    }

    constructor(thiz: Any?, item: Any?, holder: Any?, typeKind: Int) {
        this.typeKind = typeKind
        this.thiz = thiz
        this.item = item
        this.holder = holder
    }

    var thiz: Any? = null
    var item: Any? = null
    var holder: Any? = null
    override fun onClick(v: View?) {
        when (typeKind) {
            0 -> {
                val rt = thiz as ReasonType
                // The model flips first, so the row views and the selection callback both see the
                // new state.
                rt.selected = !rt.selected

                val selectedAdapter = item as ReasonAdapter
                val vh = holder as ReasonAdapter.ReasonViewHolder
                if (rt.selected) { //被选中
                    vh.checkedText.visibility = View.VISIBLE
                    vh.uncheckedText.visibility = View.INVISIBLE
                } else {
                    vh.checkedText.visibility = View.INVISIBLE
                    vh.uncheckedText.visibility = View.VISIBLE
                }
                selectedAdapter.onSelectionChanged.invoke()
            }
            1 -> {
                val holder = thiz as CustomExercisePlanBinder.CustomExercisePlanViewHolder?
                holder!!.changeTime(item as ExerciseItem, false)
                // Here the holder slot carries the view to refresh, while thiz is the view holder.
                holder.updateTimeView((this.holder as View?)!!)
            }
            2 -> {
                val multiHandler = MultiHandler.getInstance()
                val insightHelper = multiHandler.target as InsightArticleHelper?
                val activity = thiz as Activity
                val articleItem = item as ArticleItem
                // Jumps if the helper allows the article or if the article's index is not 1. With
                // no helper, an index-1 article is ignored.
                if ((insightHelper != null && insightHelper.canShowArticle(activity, articleItem))
                        || articleItem.index != 1) { //返回不为1 判断为跳转
                    if (activity is ArticleDetailActivity) {
                        activity.beforeJump()
                    }

                    (holder as View.OnClickListener).onClick(v)
                }
            }
            3 -> {
                val adapter = thiz as GuidePagerAdapter
                val insightPrefs = InsightPrefs.getInstance()
                val articleItem = item as ArticleItem
                val liked = insightPrefs.isLiked(articleItem.id, adapter.activity)
                val imageView = holder as ImageView
                if (liked) { //已点赞
                    imageView.setImageResource(2131231296)
                } else { //未点赞
                    FeedbackUtils.logInsightEvent(adapter.activity, "insight_click",
                            "id_" + articleItem.id + "_like")
                    imageView.setImageResource(2131231298)
                }
                // The image and the logging follow the state before this toggle, so only an
                // unliked-to-liked click logs the event.
                InsightPrefs.getInstance().toggleLike(articleItem.id, adapter.activity)
            }
            else ->
                (holder as WorkoutAdapter3.WorkoutViewHolder).bindingAdapterPosition.let {
                    (thiz as ItemCallback<WorkoutData>).onItemClick(it,
                        item as WorkoutData
                    )
                }
        }
    }
}
