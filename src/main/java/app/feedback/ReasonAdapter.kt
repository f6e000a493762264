/*
 * Lists feedback reasons as checkable rows, showing the checked or the unchecked text view
 * according to each ReasonType's selected flag. Clicks go through a mode-0 ClickHandler, which
 * flips the flag, updates the row directly and calls onSelectionChanged.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.select.SelectionCallback
import prisatra.exercises.slim.face.yoga.R

internal class ReasonAdapter(private var isAlternate: Boolean, private var reasons: ArrayList<ReasonType>, var onSelectionChanged: SelectionCallback) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so callers must call a notify method
     * afterwards.
     */
    var reasonList: ArrayList<ReasonType>
        get() = reasons
        set(value) {
            reasons = value
        }

    override fun getItemCount(): Int = reasons.size

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val reason = reasons[position]
        // Clears any text these views held, including text left over from a recycled row.
        holder.checkedText.text = null
        holder.uncheckedText.text = null
        // Visibility is set in both branches, so a recycled row never keeps the previous reason's
        // state.
        if (reason.selected) {
            holder.checkedText.visibility = View.VISIBLE
            holder.uncheckedText.visibility = View.INVISIBLE
        } else {
            holder.checkedText.visibility = View.INVISIBLE
            holder.uncheckedText.visibility = View.VISIBLE
        }
        // A fresh listener is made on each bind, so a recycled view acts on the reason bound to it
        // now.
        holder.itemView.setOnClickListener(ClickHandler(reason, this, holder, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                if (isAlternate) 2131558576 else 2131558575,
                parent,
                false
        )
        val viewHolder = ReasonViewHolder(itemView) 
                // The views are found once here and kept in the holder for every later bind.
                viewHolder.checkedText =  itemView.findViewById(R.id.tv_checked)
                viewHolder.uncheckedText =  itemView.findViewById(R.id.tv_unchecked)
        return viewHolder
    }

    inner class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var checkedText: TextView
        lateinit var uncheckedText: TextView
    }
}
