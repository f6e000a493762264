/*
 * Spaces RecyclerView items by adapter position: every item gets bottomSpacing, and the left and
 * right insets alternate between odd and even positions.
 */
package app.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val bottomSpacing: Int,
    private val evenLeft: Int,
    private val evenRight: Int,
    private val oddRight: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        rect.bottom = bottomSpacing
        // Position 0 keeps only the bottom offset.
        if (pos == 0) {
            return
        }
        // Odd positions (1, 3, ...) take evenLeft and evenRight, and even ones (2, 4, ...) take 0
        // and oddRight; NO_POSITION (-1) lands in the first branch because (-1 + 1) % 2 is 0.
        if ((pos + 1) % 2 == 0) {
            rect.left = evenLeft
            rect.right = evenRight
        } else {
            rect.left = 0
            rect.right = oddRight
        }
    }
}
