/*
 * Sets vertical gaps in the workout detail list from dimension resources. The first item gets no
 * top gap, the last gets a top and a bottom gap, and all others get a top gap.
 */
package app.settings

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val fragment: WorkoutDetailFragment) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Branches are tried in order, so a single item matches 0 and gets no bottom gap. An
        // unplaced view (-1) with an empty list matches the last-item branch.
        when (itemPosition) {
            0 -> {
                outRect.top = 0
            }
            fragment.items.size - 1 -> {
                outRect.top = fragment.resources.getDimensionPixelOffset(2131165721)
                outRect.bottom = fragment.resources.getDimensionPixelOffset(2131165806)
            }
            else -> {
                outRect.top = fragment.resources.getDimensionPixelOffset(2131165721)
            }
        }
    }

}
