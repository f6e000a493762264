package app.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity

/** Fades the title in as the first row scrolls out, as the insight page does. */
class HistoryScrollListener(private val activity: HistoryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
        val first = layoutManager.findViewByPosition(0)
        activity.feedbackTitle.alpha = if (layoutManager.findFirstVisibleItemPosition() > 0) 1f
            else if (first == null) 0f else Math.abs(first.top.toFloat() / first.height)
    }
}
