/*
 * Binds ExerciseVo rows in a RecyclerView, each showing "id-name" plus a preview animation when
 * the workout has frames for that id. onCreateViewHolder records every created ActionPlayView, so
 * that once this binder observes a Lifecycle, pause, resume and destroy drive all previews
 * together. A row click goes to a MultiActionClickListener carrying 0, the shared MultiDispatcher
 * and the exercise.
 */
package prisatra.exercises.slim.face.yoga.activity

import adapter.ItemBinderBase
import app.dispatch2.MultiDispatcher
import app.listeners.MultiActionClickListener2 as MultiActionClickListener
import common.AppUtils
import exercise.ExerciseVo
import prisatra.exercises.slim.face.yoga.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.WorkoutVo

class ExerciseItemBinder(
    val workoutVo: WorkoutVo,
    val player: MultiDispatcher
) : ItemBinderBase(), LifecycleObserver {
    /**
     * Grows once per created holder, not per bind, because recycled holders keep their view; it is
     * emptied only by destroy().
     */
    val actionPlayViews = ArrayList<ActionPlayView>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as ItemViewHolder
        val exerciseVo = item as ExerciseVo
        // For example, id 5 named "Smile" shows "5-Smile".
        val title = "${exerciseVo.id}-${exerciseVo.name}"
        viewHolder.titleView.text = title
        viewHolder.itemView.setOnClickListener(MultiActionClickListener(0, player, exerciseVo))
        // A null map or a missing id hides the preview as INVISIBLE, which keeps its layout space
        // so rows stay the same height.
        workoutVo.actionFramesMap
            ?.get(exerciseVo.id)
            ?.let {
                viewHolder.actionPlayView?.playFrames(it)
                viewHolder.actionPlayView?.visibility = View.VISIBLE
            } ?: let {
            viewHolder.actionPlayView?.visibility = View.INVISIBLE
        }
    }

    /**
     * These callbacks fire only after the binder has been added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        for (actionPlayView in actionPlayViews) {
            actionPlayView.stopPlayback()
        }
        actionPlayViews.clear()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_exercise, parent, false)
        val viewHolder = ItemViewHolder(view)
        viewHolder.actionPlayView?.let { actionPlayViews.add(it) }
        return viewHolder
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (actionPlayView in actionPlayViews) {
            actionPlayView.pausePlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        for (actionPlayView in actionPlayViews) {
            actionPlayView.startPlayback()
        }
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        /**
         * Nullable, so every use goes through a safe call, and a holder without this view is never
         * tracked in actionPlayViews.
         */
        val actionPlayView: ActionPlayView? = view.findViewById(R.id.action_play)

        init {
            actionPlayView?.player = AppUtils.tracker?.newDebugHelper()
        }
    }
}
