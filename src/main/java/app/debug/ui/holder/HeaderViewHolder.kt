package app.debug.ui.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

/** The history list's top row: its title. */
class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.arc_header_title)
}
