package app.date

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ScrollRunnable
import app.settings.ExerciseListFragment

/**
 * Logs, once per showing of the home list, each section that scrolling brought fully into view.
 * Checks run 300 ms after the last scroll.
 */
class ScrollTracker(val context: Context?) {
    var contentLogged = false
    var titleLogged = false
    var phraseLogged = false
    var likedLogged = false
    var footerLogged = false
    var scrolling = false
    var paused = false

    var contentContainer: View? = null
    var titleContainer: View? = null
    var phraseContainer: View? = null
    var likedExercisesContainer: View? = null
    var smartRecyclerView: RecyclerView? = null
    var loadingContainer: View? = null
    var footerContainer: View? = null
    var scrollView: View? = null
    var host: ExerciseListFragment? = null
    var adapterConfig: Any? = null

    val handler = Handler(Looper.getMainLooper())
    private val visibleRect = Rect()

    /** Called on each scroll change: the check waits until scrolling has stopped. */
    fun playEvent() {
        if (paused) return
        scrolling = true
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ScrollRunnable(this, 3), 300L)
    }

    fun checkVisibility() {
        scrolling = false
        val context = context ?: return
        if (paused || host == null) return
        val exposure = ExposureTracker(context)
        contentLogged = logOnce(contentLogged, contentContainer, "content", exposure)
        titleLogged = logOnce(titleLogged, titleContainer, "title", exposure)
        phraseLogged = logOnce(phraseLogged, phraseContainer, "phrase", exposure)
        likedLogged = logOnce(likedLogged, likedExercisesContainer, "liked", exposure)
        footerLogged = logOnce(footerLogged, footerContainer, "footer", exposure)
    }

    /** Logs [section] when [view] is fully visible and was not logged yet; returns whether it is logged. */
    private fun logOnce(logged: Boolean, view: View?, section: String, exposure: ExposureTracker): Boolean {
        if (logged || !isFullyVisible(view)) return logged
        exposure.logEvent(section)
        return true
    }

    private fun isFullyVisible(view: View?): Boolean {
        if (view == null || view.visibility != View.VISIBLE || view.height == 0) return false
        visibleRect.setEmpty()
        return view.getLocalVisibleRect(visibleRect) && visibleRect.height() == view.height
    }
}
