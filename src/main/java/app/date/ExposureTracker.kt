package app.date

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ArticleItem
import app.settings.ExerciseListFragment
import app.utils.Analytics
import app.utils.AppContextHolder
import app.workout.WorkoutUtils

/**
 * Tracks and logs user exposure to various UI components based on their visibility on the screen.
 * An event is logged only when an element is fully visible.
 */
class ExposureTracker(val context: Context) {

    // region State Variables
    var bannerLogged = false // Prevents logging the main banner more than once.
    var exposureLogged = false // Prevents logging the secondary exposure view more than once.
    var actionBannerLogged = false // Prevents logging the action banner more than once.
    var implementationLogged = false // Prevents logging the contributors view more than once.
    var distributionLogged = false // Prevents logging the distribution view more than once.

    /** Reused rect that receives the visible part of the checked view. */
    val visibleRect = Rect()
    var screenHeightPx = 0

    // --- UI Element References ---
    var scrollView: NestedScrollView? = null
    var bannerView: View? = null
    var exposureView: View? = null
    var actionBannerView: View? = null
    var implementationView: View? = null
    var distributionView: View? = null
    var recyclerView: RecyclerView? = null
    var contributorsView: View? = null

    // --- Externally Injected Data ---
    var fragment: ExerciseListFragment? = null
    // endregion

    // region State Management
    var hasAttachedListeners = false
    var isTracking = false
    val mainHandler = Handler(Looper.getMainLooper())
    // endregion

    /**
     * Logs an exposure event for the given element.
     *
     * @param describer A string identifier for the visible element.
     */
    fun logEvent(describer: String) {
        val eventName = WorkoutUtils.decodeToUtf8("", "")
        Analytics.log(context, eventName, describer)
    }

    /**
     * Core utility to determine if the current visible Rect is fully within the screen bounds.
     * A view is considered fully visible if its visible Rect is non-empty, its top edge is at or below the screen top (top >= 0)
     * AND its bottom edge is at or above the screen height (bottom <= screenHeightPx).
     */
    val isViewVisible: Boolean
        get() = !visibleRect.isEmpty() && visibleRect.top >= 0 && visibleRect.bottom <= screenHeightPx

    fun checkVisibility() {
        // 1. Check State 1: Main Banner Visibility
        if (!bannerLogged) {
            visibleRect.setEmpty()
            bannerView?.getLocalVisibleRect(visibleRect)

            if (isViewVisible) {
                Analytics.log(
                    context,
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
                logEvent(WorkoutUtils.decodeToUtf8("", ""))
                bannerLogged = true

            }
        }

        // 2. Check State 2: Secondary Exposure View
        if (!exposureLogged) {
            visibleRect.setEmpty()
            exposureView?.getLocalVisibleRect(visibleRect)

            if (isViewVisible) {
                logEvent(WorkoutUtils.decodeToUtf8("", ""))
                exposureLogged = true

            }
        }

        // 3. Check State 3: Action Banner Visibility
        if (!actionBannerLogged) {
            visibleRect.setEmpty()
            actionBannerView?.getLocalVisibleRect(visibleRect)

            if (isViewVisible) {
                logEvent(WorkoutUtils.decodeToUtf8("", ""))
                actionBannerLogged = true

            }
        }

        // 4. Check State 4: Implementation View & RecyclerView Start
        // This is a continuous action tracker, not a one-time exposure.
        if (implementationView?.visibility == View.VISIBLE) {
            visibleRect.setEmpty()
            implementationView?.getLocalVisibleRect(visibleRect)

            // If the view is fully visible, log the visible items and keep logging on scroll.
            if (isViewVisible && recyclerView != null) {
                logVisibleItems(recyclerView!!) // Initial log
                if (!hasAttachedListeners) {
                    recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                            logVisibleItems(rv)
                        }
                    })
                    hasAttachedListeners = true
                }
            }
        }

        // 5. Check State 5: Distribution View
        if (!distributionLogged) {
            visibleRect.setEmpty()
            distributionView?.getLocalVisibleRect(visibleRect)

            if (isViewVisible) {
                logEvent(WorkoutUtils.decodeToUtf8("", ""))
                distributionLogged = true

            }
        }

        // 6. Check State 6: Final Contributors View
        if (!implementationLogged) {
            visibleRect.setEmpty()
            contributorsView?.getLocalVisibleRect(visibleRect)

            if (isViewVisible) {
                logEvent(WorkoutUtils.decodeToUtf8("", ""))
                implementationLogged = true

            }
        }
    }

    /**
     * Logs each visible list item once, keyed by its id, together with its 1-based position.
     */
    fun logVisibleItems(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            // Accessing the current RecyclerView adapter via the Fragment and retrieving the
            // protocol ID from the item at the specified adapter position.
            val currentFragment = fragment
            if (currentFragment != null && currentFragment.isTracking() == true) {
                val adapter = currentFragment.getExerciseAdapter()
                if (adapter != null && i >= 0 && i < adapter.items.size) {
                    val protocolId = (adapter.items[i] as ArticleItem).id
                    if (!ExerciseListFragment.cache.containsKey(protocolId.toString())) {
                        ExerciseListFragment.cache[protocolId.toString()] = true
                        Analytics.log(
                            AppContextHolder.getAppContext(),
                            WorkoutUtils.decodeToUtf8("", ""),
                            "${i + 1}_${protocolId}"
                        )
                    }
                }
            }
        }
    }
}
