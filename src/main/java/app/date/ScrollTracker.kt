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
        if (!contentLogged && isFullyVisible(contentContainer)) {
            exposure.logEvent("content")
            contentLogged = true
        }
        if (!titleLogged && isFullyVisible(titleContainer)) {
            exposure.logEvent("title")
            titleLogged = true
        }
        if (!phraseLogged && isFullyVisible(phraseContainer)) {
            exposure.logEvent("phrase")
            phraseLogged = true
        }
        if (!likedLogged && isFullyVisible(likedExercisesContainer)) {
            exposure.logEvent("liked")
            likedLogged = true
        }
        if (!footerLogged && isFullyVisible(footerContainer)) {
            exposure.logEvent("footer")
            footerLogged = true
        }
    }

    private fun isFullyVisible(view: View?): Boolean {
        if (view == null || view.visibility != View.VISIBLE || view.height == 0) return false
        visibleRect.setEmpty()
        return view.getLocalVisibleRect(visibleRect) && visibleRect.height() == view.height
    }
}
