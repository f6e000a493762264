/*
 * Routes a click to one of four behaviours chosen by kind: opening a custom plan or launching
 * PayActivity, gating an article jump, toggling an article like, or forwarding a workout tap.
 * target, item and listener are read as different types in each branch, so the primary
 * constructor's arguments must match kind.
 */
package app.ui2

import android.app.Activity
import android.view.View
import android.widget.ImageView
import app.calendar.WorkoutAdapter
import app.calendar.WorkoutClickListener
import app.exercise.dao.Exercise
import app.insight.InsightArticleHelper
import app.insight.util.FeedbackUtils
import app.insight.util.InsightPrefs
import app.model.ArticleItem
import app.settings.PlanActionHandler
import app.telemetry.MultiHandler
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.binder.CustomPlanBinder
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import app.iap.ui.IapHelper.hasRemoveAds
import strings.StringDecoder.decodeToUtf8
import java.io.Serializable

class CardClickListener : View.OnClickListener {
    val kind: Int
    val listener: Any?
    val target: Any?
    val item: Serializable?

    constructor(target: Any?, item: Serializable?, listener: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.item = item
        this.listener = listener
    }

    /**
     * Always builds the kind 1 article gate, and s is not stored.
     */
    constructor(activity: Activity?, item: ArticleItem, s: String?, listener: View.OnClickListener?) {
        kind = 1
        target = activity
        this.item = item
        this.listener = listener
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as PlanActionHandler?
                if (fragment != null) {
                    val position = (listener as CustomPlanBinder.CustomPlanViewHolder).bindingAdapterPosition
                    decodeToUtf8("LHQwbQ==", "AMzS4sTP")
                    // currentItem is stored on the fragment before the gate, so it holds the
                    // tapped exercise even when PayActivity opens instead.
                    fragment.fragment.currentItem = item as Exercise?
                    val fragment2 = fragment.fragment
                        // Without remove-ads only the first row opens: position 0 starts the
                        // course and position 2 launches PayActivity. With remove-ads, every row
                        // whose current item is non-null starts the course.
                        if (!hasRemoveAds() && position >= 1) {
                            PayActivity.launch(
                                fragment2.requireActivity(),
                                decodeToUtf8("Mw==", "BWjVHkeR"),
                                null
                            )
                        } else if (fragment2.currentItem != null) {
                            CustomCourseActivity.CustomCourseLauncher.start(
                                fragment2.requireActivity(),
                                fragment2.currentItem!!
                            )
                        }
                }
            }

            1 -> {
                val helper = MultiHandler.getInstance().target as InsightArticleHelper?
                val activity = target as Activity?
                val article = item as ArticleItem

                // Because && binds tighter than ||, the jump happens when the helper allows the
                // article, or whenever its index is not 1.
                if (helper != null && helper.canShowArticle(activity, article) || article.index != 1) {
                    if (activity is ArticleDetailActivity) {
                        var detailActivity: ArticleDetailActivity = activity
                        // beforeJump runs only when the host is an ArticleDetailActivity, and it
                        // runs before the wrapped listener handles the click.
                        detailActivity.beforeJump()
                    }
                    (listener as View.OnClickListener?)!!.onClick(view)
                }
            }

            2 -> {
                val adapter = target as ArticleDetailPagerAdapter
                val article = item as ArticleItem

                val imageView = listener as ImageView
                // isLiked is read before toggleLike, so the branch sees the prior state, and
                // insight_like is logged only when the article was not yet liked.
                if (InsightPrefs.getInstance().isLiked(article.id, adapter.activity)) {
                    imageView.setImageResource(2131231295)
                } else {
                    imageView.setImageResource(2131231297)

                    FeedbackUtils.logInsightEvent(
                        adapter.activity, "insight_like",
                        "id_" + article.id
                    )
                }
                InsightPrefs.getInstance()
                    .toggleLike(article.id, adapter.activity)
            }

             else -> {
                 val fragment = target as WorkoutClickListener
                 // The holder's adapter position is passed on as it is; RecyclerView reports
                 // NO_POSITION when the holder is not bound.
                 val position = (listener as WorkoutAdapter.WorkoutItemHolder).bindingAdapterPosition
                 fragment.onItemClick(position, item as WorkoutData)
             }
        }
    }
}
