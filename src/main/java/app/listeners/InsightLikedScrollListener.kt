/*
 * Sets the liked-insights title alpha from how far the list's first item has scrolled. The title
 * is transparent at rest and fully shown once that item has left the screen. Only onScrolled does
 * any work.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity

class InsightLikedScrollListener(private val activity: InsightLikedActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val offset: Float
        if (layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisiblePosition > 0) {
                offset = 1f
            } else {
                // An empty list leaves the title hidden.
                if (layoutManager.getChildCount() == 0) {
                    offset = 0f
                } else {
                    val firstVisibleChild = layoutManager.findViewByPosition(0)
                    offset = if (firstVisibleChild == null) {
                        0f
                    } else {
                        // A 300 px item whose top is at -150 gives alpha 0.5, and a top of 0 gives
                        // 0.
                        Math.abs(firstVisibleChild.top.toFloat() / firstVisibleChild.height)
                    }
                }
            }
        } else {
            offset = 0f
        }
        activity.titleView.alpha = offset
    }
}
