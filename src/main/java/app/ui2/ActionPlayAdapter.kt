/*
 * Binds ExerciseItem rows to ActionPlayView players that animate each item's action frames through
 * a LottiePlayer. Every holder created adds its player to players, and this class only ever
 * appends to that list.
 */
package app.ui2

import adapter.ItemBinderBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import exercise.ExerciseItem
import com.google.android.ui.widget.play.ActionPlayView
import player.LottiePlayer

class ActionPlayAdapter : ItemBinderBase() {
    val players = ArrayList<ActionPlayView>()
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = ActionViewHolder(inflater.inflate(2131558631, parent, false))
        holder.player?.let { players.add(it) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ActionViewHolder
        val exerciseItem = item as ExerciseItem
        val data = exerciseItem.actionFrames
        // With no frames the player is made INVISIBLE, which keeps its layout space, and nothing
        // plays; binding again with frames makes it visible.
        if (data == null) {
            if (viewHolder.player != null)
                viewHolder.player!!.visibility = View.INVISIBLE
            return
        }
        if (viewHolder.player != null)
            viewHolder.player!!.playFrames(data)
        if (viewHolder.player != null)
            viewHolder.player!!.visibility = View.VISIBLE
    }

     class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * This is null when the inflated layout has no view with that id, and every use in this
         * file checks for null.
         */
        val player: ActionPlayView?

        init {
            val view = itemView.findViewById<ActionPlayView?>(2131361843)
            player = view

            if (view != null) {
                view.player = LottiePlayer(itemView.context)
            }
        }
    }
}
