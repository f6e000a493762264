/*
 * Binds exercise items to RecyclerView rows that show a name, a colored duration label, a frame
 * animation and a selection checkbox. onCreateViewHolder builds the row and adds its animation
 * view to activePlayers. onBindViewHolder fills the row from an ExerciseItem and attaches a fresh
 * click listener and checkbox listener for that item. When the binder is registered as a lifecycle
 * observer, the resume, pause and destroy callbacks start, pause or stop every animation view
 * collected so far, and destroy also empties the list.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.emoji2.text.m_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher4 as ItemClickListener
import app.language.MultiLanguageUtil
import app.telemetry.MultiHandler
import app.workout.WorkoutUtils
import ads.AdCallback
import adapter.ItemBinderBase
import listener.CheckChangeListener
import com.google.android.ui.widget.play.ActionPlayView
import prisatra.exercises.slim.face.yoga.R
import player.LottiePlayer
import exercise.ExerciseItem
import common.AppUtils

/**
 * clickListener goes to each row's click handler with code 3, and checkListener goes to each row's
 * checkbox listener.
 */
class CustomExerciseBinder(
    val clickListener: AdCallback,
    val checkListener: AdCallback
) : ItemBinderBase(), LifecycleObserver {

    /**
     * Gets one entry per created holder that has an animation view. Binding does not add to it,
     * and only destroy removes entries, so it keeps views after their rows are recycled.
     */
    val activePlayers = ArrayList<ActionPlayView>()

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_custom_exercise, group, false)
        val holder = CustomExerciseViewHolder(view)
        // The view is collected here, once per holder, so rebinding a recycled holder adds no
        // duplicates.
        holder.actionPlayView?.let { activePlayers.add(it) }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val holder = viewHolder as CustomExerciseViewHolder
        val exercise = item as ExerciseItem
        val str: String = exercise.name
        val title = holder.titleView

        title.setText(str)
        // The title's gravity is adjusted only for right-to-left locales, and the choice depends
        // on m_2.v of the exercise name. In left-to-right locales the gravity from the layout is
        // kept.
        if (MultiLanguageUtil.isRtlLanguage(holder.itemView.context)) {
            if (m_2.v(exercise.name)) {
                title.setGravity(8388611)
            } else {
                title.setGravity(8388613)
            }
        }

        val timerLabel = holder.timeView
        // Exactly 60 seconds uses label_color and any other duration uses content_color. For
        // example, 45 gives content_color.
        if (exercise.time != 60) {
            timerLabel.setTextColor(holder.itemView.resources.getColor(R.color.content_color))
        } else {
            timerLabel.setTextColor(holder.itemView.resources.getColor(R.color.label_color))
        }
        // The time in seconds is multiplied by a Long, so the product is computed as a Long. For
        // example, 90 becomes 90000 milliseconds.
        timerLabel.text = AppUtils.formatDuration(exercise.time * 1000L)

        holder.itemView.setOnClickListener(ItemClickListener(3, clickListener, exercise))

        val imgUrl = exercise.actionFrames
        val actionView = holder.actionPlayView
        // INVISIBLE keeps the view's space in the layout, so rows line up whether or not an item
        // has frames.
        if (imgUrl != null) {
            actionView?.playFrames(imgUrl)
            actionView?.setVisibility(View.VISIBLE)
        } else {
            actionView?.setVisibility(View.INVISIBLE)
        }

        val checked = exercise.selected
        val checkBox = holder.checkBox
        // The old listener is detached before the checked state is set, so a recycled holder's old
        // listener does not fire on the old item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = checked

        // The new listener captures the exercise bound right now, so later toggles report on this
        // item.
        checkBox.setOnCheckedChangeListener(CheckChangeListener(exercise, checkListener))
    }

    class CustomExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This field is nullable, so the player is attached only when the layout actually contains
         * the view.
         */
        val actionPlayView: ActionPlayView?
        val titleView: TextView
        val timeView: TextView
        val checkBox: AppCompatCheckBox

        init {
            this.timeView = itemView.findViewById(R.id.timerLabel)
            this.checkBox = itemView.findViewById(R.id.checkbox)
            this.actionPlayView = itemView.findViewById(R.id.actionPlayView)
            this.titleView = itemView.findViewById(R.id.title)
            WorkoutUtils.decodeToUtf8("H3Q3bSZpD3c=", "YOKdBZhb")
            if (this.actionPlayView != null) {
                this.actionPlayView.player = LottiePlayer(itemView.context)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // These callbacks run only after the binder has been added as an observer to a Lifecycle.
        for (player in activePlayers) {
            player.startPlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        for (player in activePlayers) {
            player.pausePlayback()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        for (player in activePlayers) {
            player.stopPlayback()
        }
        // Clearing the list after stopping every view releases the references held since their
        // holders were created.
        activePlayers.clear()
    }
}
