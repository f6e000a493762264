/*
 * Shows a guide step laid out by activity_guide_common_2, with its tab strip hidden and two
 * buttons wired up. The close button goes to a ClickDispatcher with code 9 and the next button to
 * a SwitchClickListener with code 11. The first resume after each stop logs one analytics event,
 * and every resume posts a PostAction with code 14 to the root view. The AnimatorSet in mBinder is
 * cancelled on pause, and finish always plays the shared exit transition.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.base.BaseActivity2
import app.click.ClickDispatcher
import app.click.SwitchClickListener
import app.date.RegionUtils
import app.utils.Analytics
import codec.StringCodec
import com.google.android.material.tabs.TabLayout
import ui.window.PostAction
import prisatra.exercises.slim.face.yoga.R

class GuideActivityExpert : BaseActivity2() {
    /**
     * Nullable rather than lateinit, so every use below goes through a safe call.
     */
    var tabLayout: TabLayout? = null
    var nextButton: TextView? = null
    lateinit var scrollView: NestedScrollView
    lateinit var ImageOne: ImageView
    lateinit var ImageTwo: ImageView
    lateinit var llContainer: FrameLayout
    lateinit var rootLayout: ConstraintLayout
    var mBinder: AnimatorSet? = null
    /**
     * Cleared by the first resume and set again by onStop, so only a resume that follows a stop
     * logs the screen.
     */
    private var firstResume = true

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.maintain_original, R.anim.flip_horizontal_in_reverse)
    }


    override fun onPause() {
        super.onPause()
        // No line of this class assigns mBinder, so it may be null here; the safe call then does
        // nothing.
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

        // Posted on every resume, not only the first, so the action runs again each time the
        // screen returns. View.post runs it on the main thread.
        rootLayout.post(PostAction(this@GuideActivityExpert, 14))
    }

    override fun onStop() {
        firstResume = true
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_common_2
    }

    override fun initViews() {
        tabLayout = findViewById(R.id.tabLayout)
        nextButton = findViewById(R.id.button_next)
        scrollView = findViewById(R.id.scroll_view)
        ImageOne = findViewById(R.id.inside_left)
        ImageTwo = findViewById(R.id.inside_right)
        llContainer = findViewById(R.id.frame)
        rootLayout = findViewById(R.id.root_layout)
        tabLayout?.visibility = View.INVISIBLE
        // Kept local, so once its listener is set the activity holds no reference to the close
        // button.
        val closeButton =
            findViewById<ImageView>(R.id.button_close)
        closeButton.setOnClickListener(ClickDispatcher(this@GuideActivityExpert, 9))
        nextButton?.setOnClickListener(SwitchClickListener(this@GuideActivityExpert, 11))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
