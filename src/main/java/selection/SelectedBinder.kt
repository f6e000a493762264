/*
 * Binds a picked exercise to a plain TextView chip that shows its name, built in code rather than
 * from a layout.
 */
package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinderBase
import exercise.ExerciseItem

/** A chip of the exercise sheet's row of picked exercises: the exercise's name. */
class SelectedBinder : ItemBinderBase() {

    /**
     * RecyclerView.ViewHolder is abstract, so an anonymous subclass wraps the TextView; the
     * padding is in raw pixels.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(16, 8, 16, 8) }) {}

    /**
     * Every item must be an ExerciseItem, or the cast fails.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder.itemView as TextView).text = (item as ExerciseItem).name
    }
}
