/*
 * Holds the views of one session row, each looked up by id once when the holder is made, so
 * binding only has to fill them in.
 */
package app.debug.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback2.ResultCallback
import prisatra.exercises.slim.face.yoga.R

/** One workout session's row of the history list; a custom workout's name reaches it later. */
class WorkoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ResultCallback {
    /**
     * Every id must exist in the row layout: a missing one makes findViewById return null, and
     * these non-null properties then throw when the holder is built.
     */
    val image: ImageView = itemView.findViewById(R.id.arc_session_image)
    val lockIcon: ImageView = itemView.findViewById(R.id.arc_session_lock)
    val title: TextView = itemView.findViewById(R.id.arc_session_title)
    val duration: TextView = itemView.findViewById(R.id.arc_session_duration)
    val startTime: TextView = itemView.findViewById(R.id.arc_session_start)
    val endTime: TextView = itemView.findViewById(R.id.arc_session_end)
    val playButton: View = itemView.findViewById(R.id.arc_session_play)
}
