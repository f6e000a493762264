package app.debug.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.RecyclerView
import app.callback.CustomCourseViewModel
import androidx.core.content.ContextCompat as ColorCompat
import app.date.DateUtils
import app.date.TouchEventHandler
import app.debug.ui.holder.HeaderViewHolder
import app.debug.ui.holder.SummaryViewHolder
import app.debug.ui.holder.WorkoutViewHolder
import app.dispatch2.WorkoutRepository
import app.language.MultiLanguageUtil
import app.log.LogMessageBuilder
import app.history.HistoryListItem as ListItem
import app.time.TimeSpan as SummaryItem
import app.history.HistorySessionItem as WorkoutItem
import app.reminder.ExploreUtils
import strings.StringDecoder
import app.text.StringHelper
import layout.StringFormatter
import common.AppUtils
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WorkoutListAdapter(
    val context: Context,
    val courseCallback: CustomCourseViewModel,
    val items: ArrayList<out ListItem?>,
    val useAltLayout: Boolean
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun setTextGravity(holder: WorkoutViewHolder, title: String?) {
        if (title.isNullOrEmpty()) return
        var isTitleRtl = m_2.v(title)
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            holder.title.gravity = if (isTitleRtl) Gravity.START else Gravity.END
        } else {
            holder.title.gravity = if (isTitleRtl) Gravity.END else Gravity.START
        }
    }

    fun startCourse(item: WorkoutData) {

        val selectedExerciseId = item.id
        val workout = WorkoutListData()

        if (ExploreUtils.isExploreId(selectedExerciseId))
            workout.name = item.name
        else
            workout.name = ExploreUtils.getDescription(context, selectedExerciseId)
        workout.workoutDataList.add(item)

        val activity = context as Activity
        val referrer = StringDecoder.decode("", "")
        val intent = Intent(activity, CourseActivity::class.java).apply {
            putExtra(StringDecoder.decode("", ""), workout)
            putExtra(StringDecoder.decode("", ""), 0)
            putExtra(StringDecoder.decode("", ""), 4)
            putExtra(StringDecoder.decode("", ""), referrer)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out)
    }

    fun formatDateTime(timeMillis: Long, includeDate: Boolean): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val locale = context.resources.configuration.locale

        val is24Hour = DateFormat.is24HourFormat(context)

        if (is24Hour && includeDate) {

            val datePart = if (DateUtils.isSameDay(timeMillis)) {
                SimpleDateFormat(DateUtils.getAmPmPattern(locale), locale)
            } else {
                SimpleDateFormat(DateUtils.getLongDateFormat(locale).toPattern(), locale)
            }.format(calendar.time)

            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            var h = StringHelper.toLongReadableString(hour, "")
            var m = StringHelper.toLongReadableString(minute, "")
            h = if (hour < 10) StringDecoder.decode("", "") + hour else h
            m = if (minute < 10) StringDecoder.decode("", "") + minute else m

            val timePart = StringDecoder.decode("", "") + h +
                    StringDecoder.decode("", "") + m
            return StringFormatter.combine(datePart, timePart)
        }

        val pattern = if (DateUtils.isSameDay(timeMillis)) {
            DateUtils.getAmPmPattern(locale) +
                    if (includeDate) StringDecoder.decode("", "") else ""
        } else {
            DateUtils.getLongDateFormat(locale).toPattern() +
                    if (includeDate) StringDecoder.decode("", "") else ""
        }

        val sdf = SimpleDateFormat(pattern, locale)
        return sdf.format(calendar.time)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items != null && position in items.indices && items[position] != null) {
            items[position]!!.type
        } else {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] ?: return

        when (holder) {
            is HeaderViewHolder -> {
                holder.titleView.text =
                    context.getString(R.string.arc_workout_stat_list_title)
            }

            is SummaryViewHolder -> {
                val summary = item as SummaryItem
                val range = StringDecoder.decode("", "")
                AppUtils.setText(
                    holder.dateRange,
                    range.format(
                        formatDateTime(
                            DateUtils.startOfDay(summary.startMillis),
                            false
                        ),
                        formatDateTime(
                            DateUtils.startOfDay(summary.endMillis),
                            false
                        )
                    )
                )
                val sessions = if (summary.repeatCount > 1)
                    context.resources.getString(R.string.arc_sessions).lowercase(Locale.getDefault())
                        .format(summary.repeatCount)
                else
                    context.resources.getString(R.string.arc_workout).lowercase(Locale.getDefault())
                        .format(summary.repeatCount)

                AppUtils.setText(
                    holder.totalDuration,
                    LogMessageBuilder.join(sessions, ", ")
                        .append(summary.accumulatedMillis.formatDuration())
                        .toString()
                )

                val lp = holder.container.layoutParams
                // Alternate layout when enabled
                if (useAltLayout) {
                    val height =
                        if (position == 1)
                            context.resources.getDimension(R.dimen.arc_summary_first_height).toInt()
                        else
                            context.resources.getDimension(R.dimen.arc_summary_alt_height).toInt()
                    lp.height = height
                    holder.container.layoutParams = lp

                    holder.container.setBackgroundColor(
                        Color.TRANSPARENT
                    )
                    holder.divider.setBackgroundResource(R.drawable.dashed_divider)
                } else {
                    lp.height = context.resources.getDimension(R.dimen.arc_summary_height).toInt()
                    holder.container.layoutParams = lp
                    holder.container.setBackgroundColor(
                        ColorCompat.getColor(context, R.color.arc_partial_card_background)
                    )
                    holder.divider.background = null
                }
            }

            is WorkoutViewHolder -> {
                val workout = item as WorkoutItem
                val day = workout.day

                var title = ""
                if (!ExploreUtils.isExploreId(workout.id)) {
                    if (ExploreUtils.needsUnlock(workout.id)) {

                        TouchEventHandler.getExecutor().execute(
                            DispatchRunnable(
                                this,
                                workout,
                                holder,
                                holder,
                                0
                            )
                        )
                        title = workout.displayName
                    } else {
                        val exercise = ExploreUtils.getItem(workout.id).getSubtitle(day, context)
                        title = exercise
                    }
                    holder.image.setImageResource(
                        ExploreUtils.getIconRes(
                            workout.id,
                            AppUtils.isFlagEnabled(context)
                        )
                    )
                    holder.image.visibility = View.VISIBLE
                    holder.lockIcon.visibility = View.INVISIBLE

                } else {
                    val workoutData = WorkoutRepository.loadWorkout(workout.id)
                    workoutData?.let {
                        holder.image.setImageResource(
                            ExploreUtils.getIconRes(
                                workout.id,
                                AppUtils.isFlagEnabled(context)
                            )
                        )
                        holder.image.visibility = View.VISIBLE
                        holder.lockIcon.visibility = View.INVISIBLE
                        title = workoutData.name
                    }
                }

                // Alternate layout when enabled
                if (useAltLayout) {
                    if (workout.isLastItemInGroup) {
                        holder.itemView.setBackgroundResource(R.drawable.highlight_card_bg)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.workout_card_bg)
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.workout_card_bg)
                }

                if (!ExploreUtils.needsUnlock(workout.id))
                    holder.title.text = title
                val duration = workout.workMs + workout.restMs
                holder.duration.text = duration.formatDuration()

                val sdt = holder.title.text.toString()

                setTextGravity(holder, sdt)
                val start = formatDateTime(workout.startTime, true)
                val timeOnly = start.substring(0, start.indexOf(","))
                holder.startTime.text = timeOnly

                val dateOnly = start.substring(start.indexOf(",") + 1).trim()
                holder.endTime.text = dateOnly

                holder.itemView.setOnClickListener {
                    courseCallback.onItemClick(workout, position)
                }
                holder.playButton.setOnClickListener {
                    courseCallback.onActionClick(workout, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return HeaderViewHolder(
                StringFormatter.inflate(parent, R.layout.arc_view_header, parent, false)
            )
        } else if (viewType == 1) {
            val view =
                StringFormatter.inflate(parent, R.layout.arc_view_summary_card, parent, false)
            return SummaryViewHolder(view)
        } else {
            val view =
                StringFormatter.inflate(parent, R.layout.arc_session_item_card, parent, false)
            return WorkoutViewHolder(view)
        }


    }

    companion object {
        @JvmStatic
        fun Long.formatDuration(): String {
            val totalSeconds = this / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            val builder = StringBuilder()
            if (hours > 0) {
                builder.append(hours)
                builder.append(StringDecoder.decode("", ""))
            }
            builder.append(
                String.format(Locale.ENGLISH, StringDecoder.decode("", ""), minutes, seconds)
            )

            return builder.toString()
        }
    }
}
