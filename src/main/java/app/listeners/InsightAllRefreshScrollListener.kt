/*
 * Calls refreshVisibleItems on the all-insights activity on every scroll callback, whatever the
 * direction or distance.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity

class InsightAllRefreshScrollListener(private val activity: InsightAllActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.refreshVisibleItems()
    }
}
