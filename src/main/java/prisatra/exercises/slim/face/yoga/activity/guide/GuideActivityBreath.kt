/*
 * Shows one guide step about breathing: a fixed picture, heading, footer and step text are set
 * once in initViews, and the tab strip is hidden. The first resume after each stop logs one
 * analytics event. Every resume posts a PostAction with code 12 to the root view. The AnimatorSet
 * in mBinder is cancelled whenever the screen pauses, and every finish plays the same exit
 * transition.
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
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.date.RegionUtils
import app.language.MultiLanguageUtil
import app.utils.Analytics
import ui.window.PostAction
import codec.StringCodec
import com.google.android.material.tabs.TabLayout
import prisatra.exercises.slim.face.yoga.R

class GuideActivityBreath : BaseActivity2() {
    lateinit var tabLayout: TabLayout
    lateinit var scrollView: NestedScrollView
    lateinit var closeButton: ImageView
    lateinit var nextButton: TextView
    lateinit var ImageOne: ImageView
    lateinit var ImageTwo: ImageView
    lateinit var llContainer: FrameLayout
    lateinit var rootLayout: ConstraintLayout
    var mBinder: AnimatorSet? = null
    /**
     * True until the first resume after a start. onResume clears it and onStop sets it again, so a
     * pause and resume without a stop does not log the screen a second time.
     */
    private var firstResume = true

    /**
     * Overridden so that every exit through finish, the back key included, plays one transition
     * pair. The transition is applied right after super.finish so it replaces the default closing
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.maintain_original, R.anim.flip_horizontal_in_reverse)
    }


    override fun onBackPressed() {
        // Sends the back key through the overridden finish so it gets the same exit transition.
        finish()
    }

    override fun onPause() {
        super.onPause()
        // No line of this class assigns mBinder, so it may still be null here; the safe call then
        // does nothing.
        mBinder?.cancel()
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
        // the layout work already pending.
        rootLayout.post(PostAction(this@GuideActivityBreath, 12))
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
        ImageOne = findViewById(R.id.inside_left)
        ImageTwo = findViewById(R.id.inside_right)
        llContainer = findViewById(R.id.frame)
        tabLayout.visibility = View.INVISIBLE
        scrollView = findViewById(R.id.scroll_view)
        rootLayout = findViewById(R.id.root_layout)

        closeButton.setOnClickListener(ClickDispatcher2(this@GuideActivityBreath, 7))
        nextButton.setOnClickListener(ClickDispatcher(this@GuideActivityBreath, 7))

        val image: ImageView = findViewById(R.id.image_logo)
        val heading: TextView = findViewById(R.id.text_step_guide_heading)
        val bodyText: TextView = findViewById(R.id.text_body_step)
        val footerText: TextView = findViewById(R.id.text_footer)
        val currentLanguageCode = MultiLanguageUtil.getConfig()
        val targetLanguage = StringCodec.decodeToUtf8("", "")
        // When the check on the decoded value passes, the step text is shown as it is; otherwise
        // it gets the "3. " numbering prefix.
        if (m_2.t(targetLanguage)) {
            bodyText.text = "" + resources.getString(R.string.exercise_11_step_3)
        } else {
            bodyText.text = "3. " + resources.getString(R.string.exercise_11_step_3)
        }
        image.setImageResource(R.drawable.ic_guide_breath_nose)

        heading.text = resources.getString(R.string.guide_easy_to_do)
        footerText.text = resources.getString(R.string.guide_easy_to_do_subtitle)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
