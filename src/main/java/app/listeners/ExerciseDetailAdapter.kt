/*
 * Binds an ExerciseVo into the platform's simple_list_item_1 row, whose root view is a single
 * TextView.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemBinderBase
import exercise.ExerciseVo

/** The exercise detail page's first row: how the exercise is done. */
class ExerciseDetailAdapter(val context: Context) : ItemBinderBase() {
    /**
     * The holder needs no fields because the inflated root is the TextView that binding writes
     * into.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    /**
     * An item of any other type throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        (holder.itemView as TextView).text = (item as ExerciseVo).description
    }
}
