/*
 * Grid span sizes for the liked-insights list: LabelItem entries take 2 spans and every other item
 * takes 1, looked up in the activity adapter's items.
 */
package app.listeners

import androidx.recyclerview.widget.GridLayoutManager
import model.LabelItem
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity

class InsightLikedSpanSizeLookup(private val activity: InsightLikedActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val itemAdapter = activity.adapter
        // position must be a valid index into the adapter's items, or this lookup throws.
        return if (itemAdapter.items[position] is LabelItem) 2 else 1
    }
}
