package app.debug.ui

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import androidx.core.view.ViewCompat

/**
 * Extends ItemAdapter so that binding a list of exactly one item turns off nested scrolling on the
 * given RecyclerView; nothing here turns it back on.
 */
class ListVisibilityAdapter(val recyclerView: RecyclerView) : ItemAdapter() {

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  position: Int) {
        super.onBindViewHolder(holder, position)
        // True only for position 0 of a one-item list; the payload overload below applies the same
        // check.
        if (position == items.size - 1 && items.size == 1) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        }
    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  position: Int,  payloads: List<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (position == items.size - 1 && items.size == 1) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        }
    }
}
