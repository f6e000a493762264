/*
 * Routes callback results to the screens that asked for them. Each ActivityActionHandler holds a
 * target object and an integer kind. When invoked with a value, it casts both to the types that
 * kind expects and updates that screen. The kinds cover a boolean result on the course page,
 * opening or rejecting workouts from history, liked insights, ad visibility, editing and renaming
 * custom plans, and the calendar card's day label and next arrow. The private extensions at the
 * end give short aliases for fragment members used by these branches.
 */
package app.listeners

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.widget.TextView
import android.widget.Toast
import app.calendar.CalendarCard
import app.calendar.CalendarCardClickListener as CalendarClickListener
import app.calendar.CalendarCardClickListener as CalendarSkipListener
import app.date.DateUtils
import app.date.ToastUtils
import app.exercise.dao.Exercise
import app.iap.ui.IapHelper
import app.insight.InsightViewVo
import app.insight.util.InsightPrefs
import app.language.MultiLanguageUtil
import app.settings.CustomPlanFragment
import app.settings.HistoryFragment
import app.utils.AppContextHolder
import app.feedback2.FeedbackResultFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.activity.InsightLikedActivity
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository

/**
 * Implements (Any?) -> Any so it can be passed as a plain callback, and every branch returns Unit.
 * The target and value must match the kind's types, or the casts throw ClassCastException. Any
 * kind other than 0–4 and 6–8, including 5, falls to the last branch and needs a CalendarCard
 * target.
 */
class ActivityActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val result = value as Boolean
                CourseActivity.DEFAULT_STATE
                // Reloads only when the result is true and ads are removed. The workout data load
                // is skipped after a failed download, but the progress state is refreshed either
                // way.
                if (result && IapHelper.hasRemoveAds()) {
                    val ui = target as CourseActivity
                    if (!ui.downloadFailed) {
                        ui.loadWorkoutData()
                    }
                    ui.refreshProgressState()
                }
                Unit
            }
            1 -> {
                val exercise = value as Exercise
                HistoryActivity.DEFAULT_POSITION
                // Category 0 exercises open in the custom course screen, and every other category
                // gets an unsupported-workout toast instead.
                if (exercise.category == 0) {
                    CustomCourseActivity.CustomCourseLauncher.start(target as HistoryActivity, exercise)
                } else {
                    val ui = target as HistoryActivity
                    // The toast is built only while the activity is neither finishing nor
                    // destroyed, using the application context. If making or showing it throws,
                    // any toast already created is cancelled and the exception is dropped.
                    if (!ui.isFinishing && !ui.isDestroyed) {
                        val message = ui.getString(R.string.unsupport_workout)
                        val appContext: Context = ui.applicationContext
                        var toast: Toast? = null
                        try {
                            toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                            ToastUtils.replaceToastHandler(toast)
                            toast.show()
                        } catch (_: Exception) {
                            toast?.cancel()
                        }
                    }
                }
                Unit
            }
            2 -> {
                val vo = value as InsightViewVo
                InsightLikedActivity.DEFAULT
                val ui = target as InsightLikedActivity
                // The liked list is replaced with the insight data's full allList.
                ui.updateItems(vo.allList)
                Unit
            }
            3 -> {
                val show = value as Boolean
                MainActivity.LAUNCHER
                val ui = target as MainActivity
                ui.updateAdVisibility()
                Unit
            }
            4 -> {
                val dataList = value as List<*>
                val ui = target as CustomCourseActivity
                // The edit screen opens only when the activity already has a custom plan. The
                // value must be an ArrayList, since it is cast to ArrayList<Exercise>.
                if (ui.customPlan != null) {
                    CustomEditPlanActivity.FACTORY.start(
                        data = dataList as ArrayList<Exercise>,
                        plan = ui.customPlan!!,
                        activity = ui
                    )
                }
                Unit
            }
            6 -> {
                val textView = value as TextView
                val ui = target as FeedbackResultFragment
                ui.refreshLikeState()
                Unit
            }
            7 -> {
                val message = value as String
                val companion = CustomPlanFragment.Companion
                val matches = AppContextHolder.getAppContext().getString(R.string.add_custom_new_byd_day) == message
                val ui = target as CustomPlanFragment
                // A value equal to the localized add-new-day text is not applied as a name. That
                // same text is toasted, but only while the fragment is added.
                if (matches) {
                    if (ui.t()) {
                        val pageName = ui.S()
                        val contentText = ui.S().getString(R.string.add_custom_new_byd_day)
                        val appContext: Context = pageName.applicationContext
                        var toast: Toast? = null
                        try {
                            toast = Toast.makeText(appContext, contentText, Toast.LENGTH_LONG)
                            ToastUtils.replaceToastHandler(toast)
                            toast.show()
                        } catch (_: Exception) {
                            toast?.cancel()
                        }
                    }
                } else {
                    // Any other value becomes the new name. It goes to the hint label and the
                    // current item (each skipped if null), the edit closes through onCancel, and
                    // the whole adapter redraws.
                    ui.hintLabel?.text = message
                    ui.currentItem?.name = message
                    ui.onCancel()
                    val adapter0 = ui.getAdapter()
                    adapter0.notifyDataSetChanged()
                }
                Unit
            }
            8 -> {
                val exercise = value as Exercise
                HistoryFragment.DEFAULT_INDEX
                val ui = target as HistoryFragment
                // Same routing as kind 1, but from the history fragment. Category 0 launches
                // through requireActivity, while the toast path needs isAdded and returns early
                // when the activity is null.
                if (exercise.category == 0) {
                    CustomCourseActivity.CustomCourseLauncher.start(ui.R(), exercise)
                } else if (ui.t()) {
                    val activity1 = ui.k() ?: return Unit
                    val message = activity1.getString(R.string.unsupport_workout)
                    val appContext: Context = activity1.applicationContext
                    var toast: Toast? = null
                    try {
                        toast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                        ToastUtils.replaceToastHandler(toast)
                        toast.show()
                    } catch (_: Exception) {
                        toast?.cancel()
                    }
                }
                Unit
            }
            else -> {
                // Nothing is updated unless the card has both a view and a context.
                val ui = target as CalendarCard
                val activity1 = ui.host ?: return Unit
                val context0 = ui.context ?: return Unit
                // Compares the selected time and the current time through formatDate. A match
                // shows the today label; otherwise the date is formatted with the current locale's
                // full date pattern and placed in date_position_pattern.
                if (ExerciseStreakRepository.Companion.formatDate(ui.selectedTime) == ExerciseStreakRepository.Companion.formatDate(
                        System.currentTimeMillis()
                    )
                ) {
                    ui.dayLabel?.text = context0.getString(R.string.today)
                } else {
                    val label = ui.dayLabel
                    if (label != null) {
                        val millis = ui.selectedTime
                        label.text = context0.getString(
                            R.string.date_position_pattern,
                            SimpleDateFormat(DateUtils.getFullDateFormat(MultiLanguageUtil.currentLocale).toPattern(), MultiLanguageUtil.currentLocale).format(
                                Calendar.getInstance().apply { timeInMillis = millis }.time
                            )
                        )
                    }
                }
                // Style follows dataLoaded. Not loaded clears only the strike-through bit, since
                // and-ing with its inverse keeps the other paint flags, and shows full opacity
                // with the active arrow. Loaded sets the bit, halves opacity and greys the arrow.
                // Both aliases name CalendarCardClickListener, so each branch attaches the same
                // listener type with kind 1.
                if (!ui.dataLoaded) {
                    ui.dayLabel?.apply {
                        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        alpha = 1.0f
                    }
                    ui.nextIcon?.setImageResource(R.drawable.ic_calendar_right)
                    ui.nextIcon?.setOnClickListener(CalendarClickListener(ui, 1))
                } else {
                    ui.dayLabel?.apply {
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        alpha = 0.5f
                    }
                    ui.nextIcon?.setImageResource(R.drawable.ic_calendar_right_grey)
                    ui.nextIcon?.setOnClickListener(CalendarSkipListener(ui, 1))
                }
                Unit
            }
        }
    }
}

// The members above under the names that this handler's kinds use.
private fun FeedbackResultFragment.refreshLikeState() = updateLikeState()
private fun CustomPlanFragment.getAdapter() = adapter
/**
 * t is isAdded, and kinds 7 and 8 skip their toasts when it is false.
 */
private fun androidx.fragment.app.Fragment.t() = isAdded
/**
 * S is requireContext, which throws IllegalStateException when the fragment has no context.
 */
private fun androidx.fragment.app.Fragment.S() = requireContext()
/**
 * R is requireActivity and throws the same way when the fragment is detached.
 */
private fun androidx.fragment.app.Fragment.R() = requireActivity()
/**
 * k returns the activity or null, which kind 8 checks before building its toast.
 */
private fun androidx.fragment.app.Fragment.k() = activity
/**
 * host is the card's view, and the last branch stops when it is null.
 */
private val CalendarCard.host get() = view
