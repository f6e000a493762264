package app.debug.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

/** A week's row of the history list: its dates, sessions and total time. */
class SummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: View = itemView.findViewById(R.id.arc_summary_container)
    val dateRange: TextView = itemView.findViewById(R.id.arc_summary_date_range)
    val totalDuration: TextView = itemView.findViewById(R.id.arc_summary_total)
    val divider: View = itemView.findViewById(R.id.arc_summary_divider)
}
