/*
 * Item decoration that adds a bottom gap, the dp_16 dimension read from the activity's resources,
 * under every item except the one at adapter position 0.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.InsightAllActivity

class InsightAllItemSpacing(private val activity: InsightAllActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed reports NO_POSITION, which is -1, so it also gets the gap.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.bottom = activity.resources.getDimensionPixelOffset(R.dimen.dp_16)
        }
    }

}
