/*
 * Shows an article card that is visible only when the m_2.t check passes, an article is set and
 * edit mode is off. The init block inflates the layout, binds the child views and, when the check
 * passes, creates an InsightObserver and registers it forever on the repository's status LiveData.
 * The same observer is registered again in onAttachedToWindow and removed in onDetachedFromWindow,
 * so it is released only on detach. A click on the card logs the article id and source, then opens
 * either the article detail or the loading screen, depending on whether purchase is allowed.
 */
package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.emoji2.text.m_2
import androidx.lifecycle.Observer
import app.iap.ui.IapHelper
import app.language.MultiLanguageUtil
import app.model.ArticleItem
import app.ui.listener.ItemClickBase
import app.utils.Analytics
import app.workout.WorkoutUtils as AppContext
import common.AppUtils
import app.insight.InsightArticleHelper
import app.insight.InsightViewVo
import app.insight.InsightRepository
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLoadingActivity
import text.StringUtils
import ui.promo.InsightObserver

/**
 * 文章控件
 *
 */
class InsightView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    /**
     * When true, onAttachedToWindow hides the view whatever article is set.
     */
    private var editState: Boolean = false
    val titleView: TextView
    val cardView: CardView
    val dividerView: View
    val imageView: ImageView
    val resizableImageView: ResizableImageView

    /**
     * Stays -1 until setFrom or mFrom assigns a source, and is appended to analytics values as
     * "<id>_<from>".
     */
    private var from = -1
    var mCurrentArticle: ArticleItem? = null
    var mObserver: Observer<Any?>? = null
    /**
     * Alias for from; unlike setFrom, assigning it logs no event.
     */
    var mFrom: Int
        get() = from
        set(value) {
            from = value
        }


    init {
        val rootView = LayoutInflater.from(context)
            .inflate(2131558615, this)

        titleView = rootView.findViewById(2131363307)
        cardView = rootView.findViewById(2131362955)
        dividerView = rootView.findViewById(2131362139)
        imageView = rootView.findViewById(2131361993)
        resizableImageView = rootView.findViewById(2131362140)
        val configHolder = MultiLanguageUtil.configHolder
        // The observer exists only when this check passes, so later calls that use mObserver do
        // nothing when it fails.
        if (m_2.t(AppContext.decodeToUtf8("", ""))) {
            mObserver = InsightObserver(this)
            val liveData = InsightRepository.getInstance().statusLiveData
            // observeForever is bound to no lifecycle, so only the removal in onDetachedFromWindow
            // stops updates.
            mObserver?.let { liveData.observeForever(it) }
        }

    }

    companion object {
        const val DEFAULT_FROM = 0
        @JvmStatic
        fun formatKey(value: String, str: String): String {
            // Builds a colour string with a new two-character alpha prefix: if hex is "80FF0000"
            // and str is "CC", the first two characters are replaced, giving "#CCFF0000"; if hex
            // is "FF0000", str is prepended, giving "#CCFF0000"; any other length returns value
            // unchanged.
            var result = value
            val hex = StringUtils.replace(value, AppContext.decodeToUtf8("", ""), "")
            if (hex.length == 8) {
                result = "#" + hex.replaceRange(0..1, str)
            } else if (hex.length == 6) {
                result = "#$str$hex"
            }
            return result
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mObserver?.let { InsightRepository.getInstance().statusLiveData.observeForever(it) }
        val configHolder = MultiLanguageUtil.configHolder
        // Visibility is worked out again on every attach, so an article or edit state set while
        // detached takes effect at the next attach.
        visibility = if (m_2.t(AppContext.decodeToUtf8("", "")) && mCurrentArticle != null && !editState) {
            VISIBLE
        } else {
            GONE
        }
        cardView.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(v: View?) {
                Analytics.logEvent(
                    context, AppContext.decodeToUtf8("", ""),
                    "${mCurrentArticle?.id}_$mFrom"
                )
                // When purchase is allowed the article opens directly; nothing opens if there is
                // no current activity or no article.
                if (IapHelper.isPurchaseAllowed()) {
                    if (AppUtils.currentActivity() != null) {
                        val activity = AppUtils.currentActivity()!!
                        mCurrentArticle?.apply {
                            InsightArticleHelper.ArticleDetailLauncher.openArticleDetail(
                                activity,
                                arrayListOf(this), AppContext.decodeToUtf8("", "")
                            )
                        }
                    }
                } else {
                    // Tells the loading screen whether this view is hosted directly in
                    // ActionActivity.
                    val fromActionActivity = context is ActionActivity
                    if (AppUtils.currentActivity() != null) {
                        InsightLoadingActivity.Launcher.start(
                            AppUtils.currentActivity()!!, mCurrentArticle,
                            fromActionActivity
                        )
                    }
                }
            }

        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mObserver?.apply {
            InsightRepository.getInstance().statusLiveData.removeObserver(this)
            // Only a view that registered an observer is hidden here; otherwise its visibility is
            // left as it was.
            visibility = GONE
        }
    }

    fun setEditState(editState: Boolean) {
        this.editState = editState
    }

    fun setFrom(from: Int) {
        this.from = from
        // Only sources 1, 2 and 3 log an event; any other value is just stored.
        if (from == 1 || from == 2 || from == 3) {
            Analytics.logEvent(context, AppContext.decodeToUtf8("", ""), "${mCurrentArticle?.id}_$from")
        }
    }
}
