/*
 * Binds an ExerciseTip into a simple_list_item_1 row, with one tip's text per row.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinderBase
import exercise.ExerciseTip

/** A row of the exercise detail page under the description: one tip. */
class ExerciseListAdapter : ItemBinderBase() {
    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    /**
     * Shows the tip's text as it stands; an item that is not an ExerciseTip throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder.itemView as TextView).text = (item as ExerciseTip).text
    }
}
