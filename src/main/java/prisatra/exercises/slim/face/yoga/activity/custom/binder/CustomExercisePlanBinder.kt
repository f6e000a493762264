/*
 * Binds exercises of an editable plan to rows with a name, a duration, an animation, minus and
 * plus buttons and a delete button. onBindViewHolder copies the item's time into the holder's
 * currentTime. changeTime then moves that value within 10 to 3600 seconds and writes it back to
 * the item. updateTimeView redraws the label and the minus button's alpha from currentTime.
 * Animation views created by onCreateViewHolder are collected in activePlayers and are driven by
 * the resume, pause and destroy lifecycle callbacks, the same way as in the non-editable exercise
 * binder.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji2.text.m_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import app.feedback.ClickHandler
import app.language.MultiLanguageUtil
import app.listeners.MultiActionClickListener2
import app.telemetry.MultiHandler
import app.workout.WorkoutUtils
import app.bridge.ActivityLambda
import adapter.ItemBinderBase
import listener.ViewHolderClickListener
import common.AppUtils
import com.google.android.ui.widget.play.ActionPlayView
import prisatra.exercises.slim.face.yoga.R
import player.LottiePlayer
import exercise.ExerciseItem
import java.util.concurrent.TimeUnit

/**
 * listener receives row clicks with code 1, and timeListener receives minus-button clicks with
 * code 4.
 */
class CustomExercisePlanBinder(
    val listener: MultiHandler,
    val timeListener: ActivityLambda
) : ItemBinderBase(), LifecycleObserver {

    /**
     * Gets one entry per created holder with an animation view, and is emptied only by destroy.
     */
    val activePlayers = ArrayList<ActionPlayView>()

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_custom_exercise_plan, group, false)
        val holder = CustomExercisePlanViewHolder(view)
        holder.actionPlayView?.let { activePlayers.add(it) }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val holder = viewHolder as CustomExercisePlanViewHolder
        val exercise = item as ExerciseItem
        adapter
        val context = holder.itemView
        val str: String = exercise.name
        val title = holder.titleView

        title.setText(str)

        // Gravity is adjusted only in right-to-left locales, chosen by m_2.v of the exercise name.
        if (MultiLanguageUtil.isRtlLanguage(context.context)) {
            if (m_2.v(exercise.name)) {
                title.setGravity(8388611)
            } else {
                title.setGravity(8388613)
            }
        }

        // The seconds are converted to milliseconds as a Long. For example, 30 becomes 30000.
        val formattedTime = AppUtils.formatDuration(exercise.time * 1000L)
        val timerLabel = holder.timeView
        timerLabel.text = formattedTime

        // Exactly 60 seconds uses label_color and any other value uses content_color, matching
        // updateTimeView.
        if (exercise.time != 60) {
            timerLabel.setTextColor(context.resources.getColor(R.color.content_color))
        } else {
            timerLabel.setTextColor(context.resources.getColor(R.color.label_color))
        }

        // A recycled holder still carries the previous item's currentTime. Resetting it here makes
        // changeTime start from this item's time.
        holder.currentTime = exercise.time

        context.setOnClickListener(MultiActionClickListener2(1, listener, exercise))

        val imgUrl = exercise.actionFrames
        val actionView = holder.actionPlayView
        if (imgUrl != null) {
            actionView?.playFrames(imgUrl)
            actionView?.setVisibility(View.VISIBLE)
        } else {
            actionView?.setVisibility(View.INVISIBLE)
        }

        // The minus button goes through timeListener, while the plus and delete buttons get
        // listeners built with the holder and the row view in addition to the exercise.
        holder.minusButton.setOnClickListener(MultiActionClickListener2(4, timeListener, exercise))

        holder.plusButton.setOnClickListener(ClickHandler(holder, exercise, context, 1))

        holder.deleteButton.setOnClickListener(ViewHolderClickListener(holder, exercise, context, 0))
    }

    class CustomExercisePlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is the working duration in seconds for the bound item. It is set on bind, changed
         * by changeTime and displayed by updateTimeView.
         */
        var currentTime: Int = 0
        /**
         * TimeUnit converts one hour to 3600 seconds, which is the upper clamp in changeTime.
         */
        val maxTime: Int
        /**
         * This is the lower clamp in changeTime, and also the point at which updateTimeView dims
         * the minus button.
         */
        val minTime: Int
        val actionPlayView: ActionPlayView?
        /** The part of the row that a drag starts from (ExerciseRecyclerHost): the exercise picture. */
        val contentView: View?
            get() = actionPlayView
        val timeContainer: FrameLayout
        val titleView: TextView
        val timeView: TextView
        val minusButton: ImageView
        val plusButton: ImageView
        val deleteButton: ImageView

        init {
            this.maxTime = TimeUnit.HOURS.toSeconds(1L).toInt()
            this.minTime = 10
            this.timeContainer = itemView.findViewById(R.id.reminderTimePicker)
            this.titleView = itemView.findViewById(R.id.title)
            this.timeView = itemView.findViewById(R.id.timerLabel)
            this.minusButton = itemView.findViewById(R.id.minusButton)
            this.plusButton = itemView.findViewById(R.id.plusButton)
            this.deleteButton = itemView.findViewById(R.id.deleteButton)
            this.actionPlayView = itemView.findViewById(R.id.actionPlayView)
            WorkoutUtils.decodeToUtf8("H3Q3bSZpD3c=", "gtbfwGn2")
            // The player is created only when the layout contains the animation view.
            if (this.actionPlayView != null) {
                this.actionPlayView.player = LottiePlayer(itemView.context)
            }
        }

        /**
         * The step is the item's current time, unless the exercise unit is exactly "s". The result
         * is clamped to minTime..maxTime and stored back into item.time. Example with unit "s":
         * currentTime 12, decrease gives 7, clamped to 10. Example with another unit and time 20:
         * currentTime 20, increase gives 40. Near the top, 3590 plus 20 clamps to 3600.
         */
        fun changeTime(item: ExerciseItem, isIncrease: Boolean) {
            var time = item.time
            val vo = item.exerciseVo
            // Exercises measured in seconds change in steps of 5
            if (vo != null && !TextUtils.isEmpty(vo.unit) && TextUtils.equals("s", vo.unit)) {
                time = 5
            }
            if (isIncrease) {
                this.currentTime += time
                if (this.currentTime > this.maxTime) {
                    this.currentTime = this.maxTime
                }
            } else {
                this.currentTime -= time
                if (this.currentTime < this.minTime) {
                    this.currentTime = this.minTime
                }
            }
            item.time = this.currentTime
        }

        /**
         * The view argument is used only to reach its context's resources. Call this after
         * changeTime so the row shows the new currentTime.
         */
        fun updateTimeView(view: View) {
            // Dims minusButton when at or below the minimum.
            if (this.currentTime <= this.minTime) {
                this.minusButton.setAlpha(0.2f)
            } else {
                this.minusButton.setAlpha(1.0f)
            }
            val timerLabel = this.timeView
            // The color rule is the same as in onBindViewHolder: 60 uses label_color and anything
            // else uses content_color.
            if (this.currentTime != 60) {
                timerLabel.setTextColor(view.context.resources.getColor(R.color.content_color))
            } else {
                timerLabel.setTextColor(view.context.resources.getColor(R.color.label_color))
            }
            // Example: currentTime 10 formats 10000 milliseconds.
            timerLabel.text = AppUtils.formatDuration(this.currentTime * 1000L)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        // These callbacks run only when the binder is registered as an observer of a Lifecycle.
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
        // The list is emptied after every view is stopped, so its references are released.
        activePlayers.clear()
    }
}
