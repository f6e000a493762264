/*
 * Binds RecyclerView rows for a workout's action list. When the exercise info map and the
 * workout's frame map are both present, a row shows the exercise name, a count or formatted time,
 * and plays its animation frames. Otherwise the row becomes a numbered rest row with an icon. Each
 * newly created holder's player is added to players, and the lifecycle callbacks start, pause or
 * stop all of them. destroy then empties the list. Row clicks go through ActionItemClickHandler or
 * ActionItemClickListener to clickCallback.
 */
package prisatra.exercises.slim.face.yoga.adapter.binder

import common.AppUtils
import app.language.MultiLanguageUtil
import app.workout.WorkoutUtils
import androidx.emoji2.text.m_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import player.LottiePlayer
import adapter.ItemBinderBase
import callback.ItemCallback
import exercise.ExerciseVo
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.R

class ActionItemViewBinder(
    var workout: WorkoutVo?,
    var actionInfoMap: Map<Int, ExerciseVo>?,
    val clickCallback: ItemCallback<ActionListVo>?
) : ItemBinderBase(), LifecycleObserver {

    /**
     * Grows by one for each created holder and is emptied only in destroy, so its size counts
     * holders, not bound items.
     */
    val players = ArrayList<ActionPlayView>()

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as ActionItemViewHolder
        val listVo = item as ActionListVo
        val currentWorkout = workout
        val infoMap = actionInfoMap

        val itemView = holder.itemView
        val callback = clickCallback
        val iconView = holder.iconView
        val timeText = holder.timeText
        val titleText = holder.titleText

        // The choice depends only on binder-wide maps, not on the item: if either map is missing,
        // every row renders as a rest row.
        if (infoMap != null && currentWorkout?.actionFramesMap != null) {
            val exerciseVo = infoMap[listVo.actionId]
            titleText.text = exerciseVo?.name

            // Defaults to a count, e.g. time 12 gives "x12"; when unit matches the decoded string,
            // ignoring case, the time is formatted as minutes and seconds.
            var timeStr: String? = "x${listVo.time}"
            if (WorkoutUtils.decodeToUtf8("cw==", "bLT0O7ck").equals(listVo.unit, ignoreCase = true)) {
                timeStr = AppUtils.formatMinutesSeconds(listVo.time)
            }

            // Only RTL languages adjust gravity; a missing exercise passes the text "null" to the
            // check.
            if (MultiLanguageUtil.isRtlLanguage(itemView.context)) {
                if (m_2.v((exerciseVo?.name).toString())) {
                    titleText.gravity = Gravity.END
                } else {
                    titleText.gravity = Gravity.START
                }
            }

            timeText.text = timeStr
            // Both branches set visibility because holders are recycled, and a row bound earlier
            // as rest would otherwise keep its icon.
            timeText.visibility = View.VISIBLE
            iconView.visibility = View.GONE

            val frames = currentWorkout.actionFramesMap[listVo.actionId]
            holder.player.playFrames(frames)

            holder.itemView.setOnClickListener(ActionItemClickHandler(callback, listVo, holder))
        } else {
            // Numbers rest rows from one, e.g. adapter position 2 gives the rest label followed by
            // 3.
            titleText.text = "${holder.itemView.context.getString(R.string.jwl_label_rest)} ${holder.bindingAdapterPosition + 1}"
            timeText.visibility = View.GONE
            iconView.visibility = View.VISIBLE

            holder.itemView.setOnClickListener(ActionItemClickListener(callback, listVo, holder))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.jwl_item_action_list, parent, false)
        return ActionItemViewHolder(view).also {
            players.add(it.player)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (player in players) {
            player.startPlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (player in players) {
            player.pausePlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Release every player created for this list
        for (player in players) {
            player.stopPlayback()
        }
        // Dropping the references means a later resume event on this binder starts nothing.
        players.clear()
    }

    /**
     * Each holder gets its own LottiePlayer in init, before onCreateViewHolder registers the
     * player with the binder.
     */
    class ActionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val player: ActionPlayView
        val titleText: TextView
        val timeText: TextView
        val iconView: ImageView

        init {
            player = view.findViewById(R.id.preview)
            player.player = LottiePlayer(view.context)
            titleText = view.findViewById(R.id.tv_name)
            timeText = view.findViewById(R.id.tv_time)
            iconView = view.findViewById(R.id.iv_rest)
            val extraText: TextView = view.findViewById(R.id.ex)
        }
    }

}
