/*
 * Fades the all-insights title in as the first list item scrolls away, setting its alpha between 0
 * and 1 on each scroll callback. onScrollStateChanged is left empty, so only position changes
 * matter.
 */
package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity

class InsightAllScrollListener(private val activity: InsightAllActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val offset: Float
        if (layoutManager != null) {
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // Once a later item is the first visible one, the first item is fully off screen and
            // the title is fully opaque.
            if (firstVisiblePosition > 0) {
                offset = 1f
            } else {
                if (layoutManager.getChildCount() == 0) {
                    offset = 0f
                } else {
                    val firstVisibleChild = layoutManager.findViewByPosition(0)
                    offset = if (firstVisibleChild == null) {
                        0f
                    } else {
                        // Fraction of item 0 scrolled above the top: a 200 px item whose top is at
                        // -50 gives 0.25.
                        Math.abs(firstVisibleChild.top.toFloat() / firstVisibleChild.height)
                    }
                }
            }
        } else {
            // Without a layout manager the title stays transparent.
            offset = 0f
        }
        activity.titleView.alpha = offset
    }
}
