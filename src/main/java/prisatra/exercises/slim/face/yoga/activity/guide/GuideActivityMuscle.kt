/*
 * Shows the guide step about choosing a muscle: a fixed picture, heading, footer and step text are
 * set once in initViews, and the tab strip is hidden. Close clicks go to a SwitchClickListener
 * with code 12, and next clicks go to a ClickDispatcher3 with code 8. The first resume after each
 * stop logs one analytics event, and every resume posts a DelayedInitRunnable with code 10 to the
 * root view. The scrollIndicator animation set is cancelled on pause, and every finish, the back
 * key included, plays the shared exit transition.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.m_2
import app.base.BaseActivity2
import app.click.ClickDispatcher3
import app.click.SwitchClickListener
import app.date.RegionUtils
import app.language.MultiLanguageUtil
import app.utils.Analytics
import codec.StringCodec
import com.google.android.material.tabs.TabLayout
import dispatch.DelayedInitRunnable
import prisatra.exercises.slim.face.yoga.R

class GuideActivityMuscle : BaseActivity2() {
    lateinit var tabLayout: TabLayout
    lateinit var scrollView: NestedScrollView
    lateinit var closeButton: ImageView
    lateinit var nextButton: TextView
    lateinit var arrowImageFirst: ImageView
    lateinit var arrowImageSecond: ImageView
    lateinit var arrowLayout: FrameLayout
    lateinit var rootLayout: ConstraintLayout
    var scrollIndicator: AnimatorSet? = null
    /**
     * Cleared by the first resume and set again by onStop, so only a resume that follows a stop
     * logs the screen.
     */
    private var firstResume = true

    /**
     * Every exit through finish gets this transition pair, applied right after super.finish so it
     * replaces the default animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.maintain_original, R.anim.flip_horizontal_in_reverse)
    }


    override fun onBackPressed() {
        // Sends the back key through the overridden finish so it plays the same exit transition.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // This class never assigns scrollIndicator, so it may be null; the safe call then does
        // nothing.
        scrollIndicator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            val name = StringCodec.decodeToUtf8("", "")
            val screenName = if (RegionUtils.isTargetRegion(this)) "" + name else "" + name
            Analytics.logEvent(baseContext, StringCodec.decodeToUtf8("", ""), screenName)
            firstResume = false
        }

        // Queued on every resume, not only the first. View.post runs it on the main thread after
        // the pending layout work.
        rootLayout.post(DelayedInitRunnable(this@GuideActivityMuscle, 10))
    }

    override fun onStop() {
        firstResume = true
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_common_1
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        tabLayout = findViewById(R.id.tabLayout)
        closeButton = findViewById(R.id.button_close)
        nextButton = findViewById(R.id.button_next)
        arrowImageFirst = findViewById(R.id.inside_left)
        arrowImageSecond = findViewById(R.id.inside_right)
        arrowLayout = findViewById(R.id.frame)
        tabLayout.visibility = View.INVISIBLE
        scrollView = findViewById(R.id.scroll_view)
        rootLayout = findViewById(R.id.root_layout)

        closeButton.setOnClickListener(SwitchClickListener(this@GuideActivityMuscle, 12))
        nextButton.setOnClickListener(ClickDispatcher3(this@GuideActivityMuscle, 8))

        val image: ImageView = findViewById(R.id.image_logo)
        val heading: TextView = findViewById(R.id.text_step_guide_heading)
        val bodyText: TextView = findViewById(R.id.text_body_step)
        val footerText: TextView = findViewById(R.id.text_footer)

        val currentLanguageCode = MultiLanguageUtil.getConfig()
        val targetLanguage = StringCodec.decodeToUtf8("", "")
        // When the check on the decoded value passes, the text is shown as it is; otherwise it
        // gets the "1. " prefix, which numbers this as the first step.
        if (m_2.t(targetLanguage)) {
            bodyText.text = "" + resources.getString(R.string.choose_muscle_bodyText)
        } else {
            bodyText.text = "1. " + resources.getString(R.string.choose_muscle_bodyText)
        }

        image.setImageResource(R.drawable.ic_choose_muscle)
        heading.text = resources.getString(R.string.guide_easy_to_do)
        footerText.text = resources.getString(R.string.guide_footer_2)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
