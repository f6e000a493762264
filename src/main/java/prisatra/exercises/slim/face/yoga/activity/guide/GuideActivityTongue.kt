/*
 * Shows one page of a guide, with a tongue-drag illustration, a numbered or dotted count label, a
 * title and a description. initViews binds the views, hides the tab strip and attaches click
 * listeners built with numeric codes. onResume logs an analytics event only while analyticsPending
 * is set, and onStop sets it again, so the event fires once per return from the stopped state.
 * Every resume also posts a DelayedInitRunnable through the root view. Closing by back or finish
 * always plays the same exit transition.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.emoji2.text.m_2
import com.google.android.material.tabs.TabLayout
import app.click.ClickDispatcher3
import app.click.SwitchClickListener
import app.date.RegionUtils
import app.language.MultiLanguageUtil
import app.utils.Analytics
import app.workout.WorkoutUtils
import dispatch.DelayedInitRunnable
import base.BaseActivity
import prisatra.exercises.slim.face.yoga.R

class GuideActivityTongue : BaseActivity() {

    companion object {
        const val STATE_NONE = 0
    }

    lateinit var scrollView: NestedScrollView
    lateinit var tabLayout: TabLayout
    lateinit var backButton: ImageView
    lateinit var skipText: TextView
    lateinit var arrowImageFirst: ImageView
    lateinit var arrowImageSecond: ImageView
    lateinit var arrowLayout: FrameLayout
    lateinit var rootLayout: ConstraintLayout
    var scrollIndicator: AnimatorSet? = null
    /**
     * Cleared after logging and set again in onStop, so a pause and resume without a stop logs
     * nothing.
     */
    var analyticsPending = true

    /**
     * overridePendingTransition comes after super.finish so that it applies to this close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.jwl_hold, R.anim.jwl_goto_bottom)
    }

    /**
     * Goes through finish instead of the default back handling, so back uses the same exit
     * animation.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Stops any running animation when the page leaves the foreground; scrollIndicator may be null if
        // none was started.
        scrollIndicator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (analyticsPending) {
            val encodedInfo = WorkoutUtils.decodeToUtf8("Mw==", "LnEXchPW")
            // The event value is prefixed with the result of the region check
            val reportExtra = if (RegionUtils.isTargetRegion(this)) "A_$encodedInfo" else "B_$encodedInfo"
            // The event name and the base value both come from decodeToUtf8, called with an
            // encoded string and a key.
            Analytics.logEvent(baseContext, WorkoutUtils.decodeToUtf8("InU8ZAhfFGhcdw==", "obGG0Wr0"), reportExtra)
            analyticsPending = false
        }
        // Runs on every resume, not only when the event was logged; rootLayout must already be set
        // by initViews, or the lateinit access throws.
        rootLayout.post(DelayedInitRunnable(this, 11))
    }

    /**
     * Re-arms the analytics event before the superclass stop runs.
     */
    override fun onStop() {
        analyticsPending = true
        super.onStop()
    }

    override fun getLayoutId(): Int = R.layout.jwl_act_guide_acti

    override fun initViews() {
        tabLayout = findViewById(R.id.tab_layout)
        backButton = findViewById(R.id.back_btn)
        skipText = findViewById(R.id.skip_text)
        arrowImageFirst = findViewById(R.id.prev_img)
        arrowImageSecond = findViewById(R.id.next_img)
        arrowLayout = findViewById(R.id.container)
        // INVISIBLE keeps the tab strip's space in the layout, unlike GONE.
        tabLayout.visibility = View.INVISIBLE

        scrollView = findViewById(R.id.scroll_view)
        rootLayout = findViewById(R.id.root_view)

        backButton.setOnClickListener(SwitchClickListener(this, 13))
        skipText.setOnClickListener(ClickDispatcher3(this, 9))

        val imageView = findViewById<ImageView>(R.id.guide_icon_view)
        val titleText = findViewById<TextView>(R.id.title_text)
        val countText = findViewById<TextView>(R.id.count_text)
        val descText = findViewById<TextView>(R.id.desc_text)
        val appSettings = MultiLanguageUtil.getConfig()

        // When the check fails the label reads "2. " plus the tab text; when it passes, a middle
        // dot takes the place of the number.
        if (!m_2.t(WorkoutUtils.decodeToUtf8("NHI=", "k7UU4quz"))) {
            countText.text = "2. ${resources.getString(R.string.jwl_guide_tab_text_2)}"
        } else {
            countText.text = "\u00B7 ${resources.getString(R.string.jwl_guide_tab_text_2)}"
        }

        imageView.setImageResource(R.drawable.jwl_ic_drag_tongue)
        titleText.text = resources.getString(R.string.jwl_guide_tab_title_2)
        descText.text = resources.getString(R.string.jwl_guide_tab_desc_text_2)
    }
}
