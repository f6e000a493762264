/*
 * Reacts to page changes in the preview pager. Returning to page 0 sets watchStatus to 0 and
 * pauses the watch timer. Any other page first logs an analytics event, then sets watchStatus to 1
 * and starts the timer.
 */
package app.feedback2

import app.analytics.AnalyticsLogger
import androidx.viewpager.widget.ViewPager
import app.util.AppDataHelper
import app.utils.Analytics

class PreviewPageListener(val fragment: PreviewFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val fragment = fragment
        if (position == 0) {
            fragment.watchStatus = 0
            fragment.watchTimer?.pauseVideo2()
        } else {
            // Logging failures are printed and swallowed, so the watch timer still starts.
            try {
                val context = fragment.activity
                val title = AppDataHelper.getFragmentTitle(fragment)
                val pos = fragment.session.currentIndex + 1
                val ex = fragment.session.currentStats.exerciseId
                // For example, title "A", index 2, exercise 7 and screen 1 give "A->3->7->exe";
                // the index is shifted to start from 1.
                val tipsState = when (AnalyticsLogger.currentScreen) {
                    0 -> "ready"
                    1 -> "exe"
                    2 -> "rest"
                    else -> ""
                }
                val value = "$title->$pos->$ex->$tipsState"
                Analytics.logEvent(context, "exepreview_click_video", value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.watchStatus = 1
            fragment.startWatchTimer()
        }
    }
}
