/*
 * Shows explanation pictures in a pager that turns on its own every four seconds. The pager is
 * built from an ExplainGuideModel through a GuidePagerAdapter, with one dot for each model item.
 * Before any view is set up, initViews may start the app through AppLauncher when the progress
 * manager reports it unlocked. Automatic turning is one PostAction (code 15) on a main-thread
 * Handler: onResume queues it, onPause and both button hooks remove it, and refreshPageState
 * pushes it back by the full delay while turning is on. The first resume after each stop logs one
 * analytics event.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.animation.AnimatorSet
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji2.text.m_2
import androidx.viewpager2.widget.ViewPager2
import app.base.AppLauncher
import app.base.BaseActivity2
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.date.RegionUtils
import app.reminder.ExerciseProgressManager
import app.utils.Analytics
import codec.StringCodec
import com.google.android.material.tabs.TabLayout
import ui.window.PostAction
import explanation.ExplainGuideModel
import model.GuideModel
import adapter.GuidePagerAdapter
import callback.ExplainPageCallback
import prisatra.exercises.slim.face.yoga.R

class GuideActivityExplanation : BaseActivity2() {
    lateinit var pager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var closeButton: ImageView
    private lateinit var nextButton: TextView
    lateinit var imageLeft: ImageView
    lateinit var imageRight: ImageView
    lateinit var frame: FrameLayout
    /**
     * Set only by startAutoScroll and cleared only by stopAutoScroll, so a page change after a
     * stop never queues a new turn.
     */
    private var autoScrolling = false
    private lateinit var model: ExplainGuideModel
    var animator: AnimatorSet? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 4000 ms: each picture stays four seconds unless a page change starts the wait over.
     */
    private val scrollDelay = 4000L
    private var firstResume = true

    /**
     * One shared instance, so removeCallbacks with the same object removes exactly what
     * postDelayed queued.
     */
    private val autoScrollTask = PostAction(this@GuideActivityExplanation, 15)



    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.maintain_original, R.anim.flip_horizontal_in_reverse)
    }

    override fun onPause() {
        super.onPause()
        // Removes the queued turn so nothing fires while the screen is hidden. onResume queues a
        // fresh one.
        stopAutoScroll()
        animator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        startAutoScroll()
        if (firstResume) {
            val name = StringCodec.decodeToUtf8("", "")
            val screenName = if (RegionUtils.isTargetRegion(this)) "" + name else "" + name
            Analytics.logEvent(baseContext, StringCodec.decodeToUtf8("", ""), screenName)
            firstResume = false
        }
    }

    override fun onStop() {
        firstResume = true
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_compared
    }

    override fun getUiVisibilityFlags(): Int {
        return if (m_2.s()) {
            -1
        } else {
            2
        }
    }

    override fun initViews() {

        // Checked before any view is looked up. The launch does not end this method, so the views
        // below are still found and set up.
        if (ExerciseProgressManager.getInstance().unlocked) {
            AppLauncher.launch(baseContext)
        }
        pager = findViewById(R.id.viewPager)
        tabLayout = findViewById(R.id.tabLayout)
        closeButton = findViewById(R.id.button_close)
        nextButton = findViewById(R.id.button_next)
        imageLeft = findViewById(R.id.inside_left)
        imageRight = findViewById(R.id.inside_right)
        frame = findViewById(R.id.frame)

        model = ExplainGuideModel()
        // Hidden, yet it still gets a listener below.
        closeButton.visibility = View.INVISIBLE
        // The pager gets its adapter, an offscreen limit of one page and the middle start position
        // only when the model has items. Integer.MAX_VALUE / 2 is 1073741823.
        model.items.also { if (it.isNotEmpty()) {
            pager.setAdapter(GuidePagerAdapter(guideModel, 0))
            pager.setOffscreenPageLimit(1)
            // Start in the middle so the pager can scroll in both directions
            val startPosition = Integer.MAX_VALUE / 2
            pager.setCurrentItem(startPosition, false)
        }}

        for (i in model.items) {
            val dot = tabLayout.newTab()
            dot.setText(" ")
            // tabCount is 0 only on the first pass, so only the first dot starts selected.
            tabLayout.addTab(dot, tabLayout.tabCount == 0)
        }

        closeButton.setOnClickListener(ClickDispatcher2(this@GuideActivityExplanation, 9))
        nextButton.setOnClickListener(ClickDispatcher(this@GuideActivityExplanation, 10))

        pager.registerOnPageChangeCallback(ExplainPageCallback(this@GuideActivityExplanation))
    }

    private val guideModel: GuideModel
        get() = model

    private fun startAutoScroll() {
        guideModel.let {
            autoScrolling = true
            handler.postDelayed(autoScrollTask, scrollDelay)
        }
    }

    private fun stopAutoScroll() {
        guideModel.let {
            autoScrolling = false
            handler.removeCallbacks(autoScrollTask)
        }
    }

    /** Leaving for the next guide page: the pictures stop turning. */
    fun onNextStep() = stopAutoScroll()

    /** The close button: the pictures stop turning before the page goes back. */
    fun onBackClicked() = stopAutoScroll()

    /** After a page change: the next automatic turn waits the full delay again. */
    fun refreshPageState() {
        // No dot is selected here. The method only moves the pending turn to a full four seconds
        // after this change, removing the old one first so that just one stays queued.
        if (autoScrolling) {
            handler.removeCallbacks(autoScrollTask)
            handler.postDelayed(autoScrollTask, scrollDelay)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
