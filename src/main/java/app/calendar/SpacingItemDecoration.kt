package app.calendar

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    val spacing: Int

    init {
        val resource =
            R.dimen.insight_tab_left_right_padding
        spacing = context.resources.getDimension(resource).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val itemSpacing = spacing
        // The first item always gets right spacing, even when it is also the only item.
        if (position == 0) {
            // Item đầu tiên: cần khoảng cách bên phải
            outRect.right = itemSpacing
        } else {
            // A missing adapter counts as zero items, so no position is treated as the last.
            val adapterItemCount: Int = parent.adapter?.itemCount ?: 0
            // Only the final item keeps right spacing at zero, so the row ends flush.
            if (position != adapterItemCount - 1) {
                // Item không phải đầu và không phải cuối: cần khoảng cách bên phải
                outRect.right = itemSpacing
            }
        }
    }
}
