/*
 * Binds each DayItemVo into an item_plan_day row. The item's index string picks the day label, the
 * progress is shown as a percentage, and the row's adapter position decides whether it is
 * selected. A click passes that position and the item to the ItemCallback.
 */
package app.binders

import adapter.ItemBinderBase
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reminder.DayItemVo
import app.reminder.ExploreUtils
import callback.ItemCallback
import prisatra.exercises.slim.face.yoga.R

/**
 * A plan day's row on the workout detail page: its label and progress; the day to do next stands
 * out, and a tap hands the day to the callback.
 */
class DayItemBinder(private val callback: ItemCallback<Any?>) : ItemBinderBase() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        DayViewHolder(inflater.inflate(R.layout.item_plan_day, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as DayViewHolder
        val day = item as DayItemVo
        // Taken at bind time: the click reports this position, and it is compared with
        // day.nextDay.
        val position = holder.bindingAdapterPosition
        // The index is one-based text, so "3" gives label index 2; an empty or non-digit index
        // falls back to 0.
        val index = if (!TextUtils.isEmpty(day.index) && TextUtils.isDigitsOnly(day.index)) Integer.parseInt(day.index) - 1 else 0
        holder.title.text = ExploreUtils.getDayLabel(index, holder.itemView.context)
        holder.progress.text = "${day.progress}%"
        // Only the row whose position equals nextDay is selected; the others are cleared, which
        // matters when rows are reused.
        holder.itemView.isSelected = position == day.nextDay
        holder.itemView.setOnClickListener { callback.onItemClick(position, day) }
    }

    class DayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.plan_day_title)
        val progress: TextView = itemView.findViewById(R.id.plan_day_progress)
    }
}
