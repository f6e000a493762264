/*
 * Routes a click to one of four behaviours chosen by kind, reading target, item and listener as
 * different types in each branch. The secondary constructor fixes kind 1 to gate an article click.
 * The primary one must get fields that match the chosen kind, or onClick throws
 * ClassCastException.
 */
package app.ui2

import app.bridge.ActivityLambda
import app.date.FeedbackHelper.FeedbackLog
import android.app.Activity
import android.view.View
import exercise.ExerciseItem
import app.insight.InsightArticleHelper
import app.insight.util.FeedbackUtils
import app.model.ArticleItem
import androidx.recyclerview.widget.RecyclerView
import app.reminder.LanguageSelect
import app.telemetry.MultiHandler
import layout.StringFormatter
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomExercisePlanBinder

class ActionClickListener : View.OnClickListener {
    val kind: Int
    /**
     * Holds a View for kind 0, a click listener for kind 1, an ArticleItem for kind 2 and a
     * ViewHolder otherwise.
     */
    val listener: Any?
    val target: Any?
    val item: Any?

    constructor(target: Any?, item: Any?, listener: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.item = item
        this.listener = listener
    }

    constructor(activity: Activity?, item: ArticleItem, s: String?, listener: View.OnClickListener?) {
        kind = 1
        target = activity
        this.item = item
        this.listener = listener
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as CustomExercisePlanBinder.CustomExercisePlanViewHolder
                holder.changeTime(item as ExerciseItem, true)
                holder.updateTimeView(listener as View)
            }

            1 -> {
                val helper: InsightArticleHelper? = MultiHandler.getInstance().target as InsightArticleHelper?
                val article = item as ArticleItem

                // Because && binds tighter than ||, the click passes when the helper allows the
                // article, or whenever its index is not 1. An index of 3 with no helper still
                // passes, and a null listener then throws.
                if (helper != null && helper.canShowArticle(
                        target as Activity?, article
                    ) || article.index != 1
                ) {
                    (listener as View.OnClickListener?)!!.onClick(view)
                }
            }

            2 -> {
                val helper = target as ArticleDetailPagerAdapter

                FeedbackUtils.logInsightEvent(
                    item as ArticleDetailActivity?, "insight_finishpage_click",
                    StringFormatter.appendId(StringBuilder("id_"), (listener as ArticleItem).id, "_feedback")
                )


                // Busy and paused are flipped around sending feedback and are restored only when
                // item is an activity; with a null item the detail activity stays not busy and
                // paused.
                val articleHelper = MultiHandler.getInstance().target as InsightArticleHelper?
                if (articleHelper != null) {
                    val detailActivity = helper.activity
                    detailActivity.setBusy(false)
                    detailActivity.setPaused(true)
                    val activity = item as ArticleDetailActivity?
                    if (activity != null) {
                        val event =
                            "insight_" + (listener as ArticleItem).id

                        FeedbackLog.sendFeedback(activity, event)

                        detailActivity.setBusy(true)
                        detailActivity.setPaused(false)
                    }
                }
            }

             else -> {
                 // A null target drops the click; otherwise the holder's adapter position is
                 // passed on, which RecyclerView reports as NO_POSITION when the holder is
                 // unbound.
                 val helper = target as ActivityLambda?
                 if (helper != null) {
                     val fallbackHelper = listener as RecyclerView.ViewHolder
                     helper.onItemClick(fallbackHelper.bindingAdapterPosition, item as LanguageSelect?)
                 }
             }
        }
    }
}
