/*
 * Gives each photo cell a gap on its right and bottom edges and none on its top or left.
 */
package app.feedbackui

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

/** Spaces the feedback screen's photo cells apart. */
class PhotoListListener(val activity: FeedbackActivity) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The size is read on every call from the _10dp dimension and rounded to whole pixels.
        val space = activity.resources.getDimensionPixelSize(R.dimen._10dp)
        outRect.set(0, 0, space, space)
    }
}
