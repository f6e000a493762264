/*
 * Shows an exercise preview as a two-page pager, with the detail page first and the fullscreen
 * video container second, plus tabs whose labels come from the adapter. initSession wires the root
 * click, the page and tab listeners, and the repeat or duration text. Closing is a two-step
 * handshake: postNextEvent at exitState 0 starts animateClose, which fades and slides detailView
 * away; ExitAnimatorListener then sets exitState to 2 and calls postNextEvent again, which posts a
 * DislikeEvent.
 */
package app.feedback2

import app.event.NextExerciseEvent
import app.event.SwitchEvent
import app.event.DislikeEvent
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.click.ClickDispatcher3
import dispatch.DelayedInitRunnable
import app.dispatch.TaskRunner
import app.exercise2.InfoFragment
import app.anim.AlphaUpdateListener as ExitUpdateListener
import app.tips.VisibilityState
import app.workout.WorkoutUtils
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class PreviewFragment : InfoFragment() {

    lateinit var videoView: View
    lateinit var previewView: View

    lateinit var repeatTitleTv: TextView
    lateinit var repeatTv: TextView

    lateinit var detailView: ViewGroup
    var containerView: View? = null
    var pager: ViewPager? = null
    var tabs: TabLayout? = null
    /**
     * 0 means open, 1 means the close animation is running, and 2 means it has ended;
     * postNextEvent acts only on 0 and 2, so requests made during the animation do nothing.
     */
    var exitState: Int = 0

    /**
     * Keeps detailView's child visibility across the ConstraintSet swap in onConfigurationChanged.
     */
    private val transitionHelper = VisibilityState()

    /**
     * Holds exactly two views after initSession (previewView, then videoView), and the adapter
     * indexes it directly by position.
     */
    private val pages = ArrayList<View>()
    private val pagerAdapter = PreviewPagerAdapter()

    fun animateClose() {
        if (!isAdded) return
        exitState = 1
        // Counts from 0x7F down to 0 over the same 300 ms as the slide; 0x7F is also the alpha of
        // the background set when a saved state is restored.
        val animator = ValueAnimator.ofInt(0x7F, 0)
        animator.duration = 300
        animator.addUpdateListener(ExitUpdateListener(this, 1))
        animator.start()
        val context = activity
        // If the fragment has no activity, height stays 0: the slide moves nowhere, but the end
        // listener still fires, so the close still completes.
        var height = 0
        if (context != null) {
            val displayMetrics = DisplayMetrics()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            height = displayMetrics.heightPixels
        }

        // Moves the panel down by the full real display height, so a 2400 px tall display moves it
        // 2400 px and off screen.
        this.detailView
            .animate()
            .translationY(height.toFloat())
            .setDuration(300)
            .setListener(ExitAnimatorListener(this))
            .start()
    }

    override fun initViews() {
        // Both page layouts are inflated with no parent; the pager attaches them later through
        // instantiateItem.
        videoView = LayoutInflater.from(activity).inflate(R.layout.player_container_fullscreen, null)
        previewView = LayoutInflater.from(activity).inflate(R.layout.preview_fullscreen, null)

        playView = previewView.findViewById(R.id.tutorialTutorialIntro1PlayView)
        // cl_rest comes from the video layout and playView from the preview layout; the other
        // views are found with findView.
        cl_rest = videoView.findViewById(R.id.tutorialTutorialIntroPlayerContainer)
        backButton = findView(R.id.tutorialJumpButton)
        titleView = findView(R.id.tutorialTutorialIntro1Title)
        subtitleView = findView(R.id.tutorialTutorialIntro1SubtitleView)
        descriptionView = findView(R.id.tutorialTutorialIntro1DescribeView)
        cl_timer = findView(R.id.tutorialTutorialIntro1CoverContainer)
        toggleButton = findView(R.id.tutorialNextButton)
        cl_root = findView(R.id.tutorialTutorialIntroRootLayout)
        repeatTitleTv = findView(R.id.tutorialTutorialIntro1RepeatTextView)
        repeatTv = findView(R.id.tutorialTutorialIntro1RepeatView)
        detailView = findView(R.id.tutorialTutorialIntro1DetailLayout)

        containerView = findView(R.id.previewVideoContainer)
        pager = findView(R.id.previewViewPager)
        tabs = findView(R.id.previewTabLayout)
    }

    override fun getLayoutId(): Int {
        return R.layout.preview_frag
    }

    override fun initSession(bundle: Bundle?) {
        super.initSession(bundle)
        this.cl_root!!.setOnClickListener(ClickDispatcher3(this, 16))
        updateRatio()
        // A fresh start defers the entrance to a main-thread post. A restored state instead shows
        // the half-opaque black background and the detail panel at once.
        if (bundle == null) {
            Handler(Looper.getMainLooper()).post(DelayedInitRunnable(this, 15))
        } else {
            this.cl_root!!.setBackgroundColor(Color.argb(0x7F, 0x00, 0x00, 0x00))
            this.detailView.visibility = View.VISIBLE
        }
        // Reset on every session so the close handshake can start again.
        exitState = 0
        if (isAdded) {
            // Compares with true, so a null sportMode takes the repeat branch; a time of 30 shows
            // "30 s" in sport mode and "30" otherwise.
            if (this.sportMode == true) {
                this.repeatTitleTv.text = activity!!.getString(R.string.string_common_duration)
                this.repeatTv.text = "${session.currentAction.time} s"
            } else {
                this.repeatTitleTv.text = activity!!.getString(R.string.string_repeat)
                this.repeatTv.text = session.currentAction.time.toString()
            }
        }

        if (isAdded) {
            // Cleared first so that a repeated initSession still leaves exactly two pages.
            pages.clear()
            pages.add(previewView)
            pages.add(videoView)
            pager?.adapter = pagerAdapter
            val margin = WorkoutUtils.dpToPx(activity!!, 16f)
            pager?.pageMargin = margin
            pager?.addOnPageChangeListener(PreviewPageListener(this))
        }
        if (isAdded) {
            // setup tabs
            val density = activity!!.resources.displayMetrics.density
            tabs?.addOnTabSelectedListener(TabStyleListener(this))
            val tab0 = tabs?.getTabAt(0)
            tab0?.let {
                // A tab's parent is its TabLayout, and selecting tab 0 here runs the
                // TabStyleListener registered just above.
                val tabMenuView = it.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tabMenuView.selectTab(it, true)
            }

            // Builds the tabs from the adapter, using getPageTitle for their labels.
            tabs?.setupWithViewPager(pager)
            Handler(Looper.getMainLooper()).post(TaskRunner(this, 8))
        }
    }

    /**
     * Empty override, so this fragment has no ready-state display of its own.
     */
    override fun showReadyState() {
    }

    override fun showTimingState() {
    }

    /**
     * Called first at state 0 to begin closing, then by ExitAnimatorListener at state 2 to post
     * the event.
     */
    override fun postNextEvent() {
        if (exitState == 2) {
            EventBus.getDefault().post(DislikeEvent())
        } else if (exitState == 0) {
            animateClose()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Called before the isAdded check, so it runs even for a detached fragment.
        super.onConfigurationChanged(newConfig)
        if (!isAdded) {
            return
        }
        val parentView = this.detailView
        val helper = this.transitionHelper
        // Visibility is saved before the ConstraintSet is applied and restored afterwards, because
        // applying a set also resets its children's visibility.
        helper.saveVisibility(parentView)
        val layoutParams = ConstraintSet()
        layoutParams.clone(activity, 2131558757)
        layoutParams.applyTo(this.detailView as ConstraintLayout)
        helper.applyVisibility(this.detailView)

        // Re-applies the height ratio for the new orientation and sets the root click handler
        // again.
        updateRatio()
        this.cl_root!!.setOnClickListener(ClickDispatcher3(this, 16))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchEvent) {
        // NextExerciseEvent turns rest mode on and DislikeEvent turns it off; other SwitchEvent
        // subtypes are ignored.
        if (event is NextExerciseEvent) {
            setRestMode(true)
        } else if (event is DislikeEvent) {
            setRestMode(false)
        }
    }

    /**
     * The video container takes 0.95 of the parent height in landscape and 0.9 in any other
     * orientation; its layout params must be ConstraintLayout ones.
     */
    private fun updateRatio() {
        containerView?.let {
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                (it.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = (0.95f)
            } else {
                (it.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight = (0.9f)
            }
        }
    }

    override fun onLayoutReady(root: ViewGroup) {
    }

    /**
     * pager adapter
     */
    inner class PreviewPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pages.count()
        }

        /**
         * The page views are kept in pages and reused, so they are only detached here, never
         * rebuilt.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (container as ViewPager).removeView(pages[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(pages[position])
            // Returns the view itself as the page key, which is why isViewFromObject compares by
            // equality.
            return pages[position]
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Gives empty labels while detached; position 0 is the demonstration page and every other
         * position is the tutorial page.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            if (!isAdded)
                return ""
            if (position == 0) {
                return activity!!.getString(R.string.string_common_demonstrate)
            } else {
                return activity!!.getString(R.string.string_common_tutorial)
            }
        }
    }
}
