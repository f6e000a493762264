/*
 * Shows the closing guide step. Its tab strip is hidden, and its next button has its text set from
 * R.string.guide_great and sends clicks to a ClickDispatcher3 with code 7. The first resume after
 * each stop logs one page-view event through logPageView. finish is not overridden here, so within
 * this class only onBackPressed applies the exit transition.
 */
package prisatra.exercises.slim.face.yoga.activity.guide

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.base.BaseActivity2
import app.click.ClickDispatcher3
import app.date.RegionUtils
import app.utils.Analytics
import codec.StringCodec
import com.google.android.material.tabs.TabLayout
import prisatra.exercises.slim.face.yoga.R

class GuideActivityGreat : BaseActivity2() {
    var tabLayout: TabLayout? = null
    var nextButton: TextView? = null
    lateinit var imageLeft: View
    lateinit var imageRight: View
    lateinit var frame: FrameLayout
    /**
     * Cleared by the first resume and set again in onStop, so a pause and resume without a stop
     * does not log the screen twice.
     */
    private var firstResume = true

    override fun onBackPressed() {
        finish()
        // Called right after finish so this pair replaces the default closing animation for the
        // back key.
        overridePendingTransition(R.anim.maintain_original, R.anim.flip_horizontal_in_reverse)
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            val screen_name = StringCodec.decodeToUtf8("", "")
            logPageView(screen_name)
            firstResume = false
        }
    }

    override fun onStop() {
        firstResume = true
        super.onStop()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guide_common_3
    }

    override fun initViews() {
        tabLayout = findViewById<View>(R.id.tabLayout) as TabLayout
        nextButton = findViewById<View>(R.id.button_next) as TextView
        imageLeft = findViewById(R.id.inside_left)
        imageRight = findViewById(R.id.inside_right)
        frame = findViewById(R.id.frame)
        val scrollView = findViewById<NestedScrollView>(R.id.scroll_view)
        tabLayout?.visibility = View.INVISIBLE
        nextButton?.text = resources.getString(R.string.guide_great)
        nextButton?.setOnClickListener(ClickDispatcher3(this, 7))
    }

    /**
     * logPageView and logPageExit run the same steps, building a screen name from the argument and
     * logging it with the base context. onResume calls only logPageView.
     */
    fun logPageView(name: String) {
        val screenName = if (RegionUtils.isTargetRegion(this)) "" + name else "" + name
        Analytics.logEvent(baseContext, StringCodec.decodeToUtf8("", ""), screenName)
    }

    fun logPageExit(name: String) {
        val screenName = if (RegionUtils.isTargetRegion(this)) "" + name else "" + name
        Analytics.logEvent(baseContext, StringCodec.decodeToUtf8("", ""), screenName)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
