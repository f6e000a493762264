/*
 * One click listener serves six screens: `kind` picks the branch, and that branch decides how the
 * untyped fields `payload`, `context` and `listener` are cast. Kind 0 saves a whole number typed
 * into a dialog. Kind 1 reacts to a tapped calendar day. Kind 2 decides whether an article click
 * is passed on. Kinds 3 and 4 toggle an article's like state. Kind 5 toggles a reminder. Every
 * other kind hands a workout row click to a callback. The objects given to a constructor must
 * match the kind, or `onClick` throws `ClassCastException`.
 */
package app.listeners

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast
import app.calendar.WorkoutAdapter3
import callback.ItemCallback
import app.date.ToastUtils
import app.debug.ui.ReminderAdapter as ReminderListAdapter
import app.insight.InsightArticleHelper
import app.insight.util.FeedbackUtils
import app.insight.util.InsightPrefs
import app.reminder.PrefsStore
import app.reminder2.ReminderScheduler2
import app.telemetry.MultiHandler
import app.workout.WorkoutUtils
import app.model.ArticleItem
import calendar.CalendarDay
import calendarview.DayCellView
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter
import com.google.gson.avo.module.WorkoutData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import ui.guide.GuidePagerAdapter

class ClickHandler : View.OnClickListener {

    /**
     * The meaning of these three fields depends on `kind`, not on their names: for kind 1,
     * `context` holds a `CalendarDay` and `payload` holds the activity.
     */
    val payload: Any?
    val context: Any?
    val listener: Any?
    val kind: Int

    /**
     * Fixes `kind` to 2, so a click goes to the article gate; `s` is accepted but not stored.
     */
    constructor(context: Activity?, article: ArticleItem?, s: String?, listener: View.OnClickListener?) {
        this.payload = article
        this.context = context
        this.listener = listener
        this.kind = 2
    }

    constructor(payload: Any?, context: Any?, listener: Any?, kind: Int) {
        this.payload = payload
        this.context = context
        this.listener = listener
        this.kind = kind
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val editText = payload as EditText
                val activity = context as Activity
                val dialog = listener as androidx.appcompat.app.AlertDialog
                val input = editText.text.toString()
                // `isDigitsOnly` is true for an empty string, so the `isNotEmpty` check is what
                // sends a blank field to the error toast; "15" is stored as 15, while "1a" or "-3"
                // fail.
                if (input.isNotEmpty() && TextUtils.isDigitsOnly(input)) {
                    val key = WorkoutUtils.decodeToUtf8("PGUMdT5fAmU7dDZwCGk0ZW10IG1l", "98XnYpvo")
                    val value = Integer.parseInt(input)
                    // Locking the `PrefsStore` class serializes this edit with any other code that
                    // locks the same class.
                    synchronized(PrefsStore::class.java) {
                        PrefsStore.getPrefs(activity).edit().putInt(key, value).apply()
                    }
                    val message =
                        WorkoutUtils.decodeToUtf8("oK6K54muoojY5eOf", "JrH44D8C")
                    val appContext = activity.applicationContext
                    var toast: Toast? = null
                    try {
                        // A duration of 0 is `Toast.LENGTH_SHORT`; the toast goes through
                        // `ToastUtils.replaceToastHandler` before `show`, and if any step throws,
                        // the toast is cancelled instead of crashing.
                        toast = Toast.makeText(appContext, message, 0)
                        ToastUtils.replaceToastHandler(toast)
                        toast.show()
                    } catch (_: Exception) {
                        toast?.cancel()
                    }
                } else {
                    val message =
                        WorkoutUtils.decodeToUtf8("nq_l6M6Tj4XM6f6Nnr3J5Nm3q6Dp5uO2nJe0", "l1JBuTbM")
                    val appContext = activity.applicationContext
                    var toast: Toast? = null
                    try {
                        toast = Toast.makeText(appContext, message, 0)
                        ToastUtils.replaceToastHandler(toast)
                        toast.show()
                    } catch (_: Exception) {
                        toast?.cancel()
                    }
                }
                // The dialog closes whether the value was saved or rejected.
                dialog.dismiss()
            }
            1 -> {
                val day = context as CalendarDay
                val date = day.timeInMillis
                val activity = payload as MewActivity
                // The tapped day's millis are stored before the disabled check, so tapping a
                // disabled day still updates `todayMillis`.
                activity.todayMillis = date

                if (!day.disabled) {
                    val cell = listener as DayCellView
                    val cd = cell.day
                    // When the date held in `cell.day` equals the cell's own day, month and year,
                    // the label reads "done"; any other date gets the view-day text.
                    if (cd.day == cell.dayOfMonth && cd.month == cell.month && cd.year == cell.year) {
                        val label = activity.actionLabel
                        label.text = activity.getString(R.string.workout_btn_done)
                    } else {
                        val label = activity.actionLabel
                        label.text = activity.getString(R.string.view_day_btn)
                    }
                    val actionLabel = activity.actionLabel
                    // 0 is `View.VISIBLE`; in the disabled branch, 8 is `View.GONE`, which removes
                    // the label and divider from the layout.
                    actionLabel.visibility = 0
                    val divider = activity.dividerView
                    divider.visibility = 0
                } else {
                    val label = activity.actionLabel
                    label.visibility = 8
                    val divider = activity.dividerView
                    divider.visibility = 8
                }
                // The month is redrawn from `selectedMillis`, not from the date just tapped.
                activity.renderMonth(activity.selectedMillis)
            }
            2 -> {
                val handler = MultiHandler.getInstance().target as InsightArticleHelper?
                val article = payload as ArticleItem
                // `&&` binds tighter than `||`, so any article whose index is not 1 is always
                // forwarded; index 1 is forwarded only if the helper exists and `canShowArticle`
                // returns true. For example, index 1 with no helper drops the click.
                if (handler != null && handler.canShowArticle(context as Activity, article) || article.index != 1) {
                    (listener as View.OnClickListener).onClick(view)
                }
            }
            3 -> {
                val adapter = payload as ArticleDetailPagerAdapter
                val prefs = InsightPrefs.getInstance()
                val articleItem = context as ArticleItem
                val articleId = articleItem.id
                val activity = adapter.activity
                // `liked` is read before the toggle at the end, so the icon shows the new state: a
                // liked article gets one icon, and an unliked one logs a like event and gets the
                // other. No event is logged on unlike.
                val liked = prefs.isLiked(articleId, activity)
                val icon = listener as ImageView
                if (liked) {
                    icon.setImageResource(2131231296)
                } else {
                    FeedbackUtils.logInsightEvent(activity, "insight_like", "id_" + articleItem.id)
                    icon.setImageResource(2131231298)
                }
                // The stored state flips only after the icon and event are handled, which keeps
                // the read above as the old value.
                InsightPrefs.getInstance().toggleLike(articleItem.id, activity)
            }
            // Works like kind 3 for the guide pager, with its own icon pair and a different event
            // name and parameter format.
            4 -> {
                val adapter = payload as GuidePagerAdapter
                val prefs = InsightPrefs.getInstance()
                val articleItem = context as ArticleItem
                val articleId = articleItem.id
                val activity = adapter.activity
                val liked = prefs.isLiked(articleId, activity)
                val icon = listener as ImageView
                if (liked) {
                    icon.setImageResource(2131231295)
                } else {
                    FeedbackUtils.logInsightEvent(activity, "insight_click", "id_" + articleItem.id + "_like")
                    icon.setImageResource(2131231297)
                }
                InsightPrefs.getInstance().toggleLike(articleItem.id, activity)
            }
            5 -> {
                val adapter = payload as ReminderListAdapter
                val switch = context as Switch
                val checked = switch.isChecked
                val activity = adapter.activity
                // Switching a reminder on without exact-alarm access sends the user to app
                // settings and leaves the item unchanged.
                if (checked && !ReminderScheduler2.canUseExactAlarms(activity)) {
                    ReminderScheduler2.openAppSettings(activity)
                } else if (ReminderScheduler2.requestNotificationPermission(activity, 100)) {
                    val item = listener as ReminderItem
                    item.isSelected = !item.isSelected
                    adapter.refreshReminders()
                    ReminderScheduler2.getInstance().rescheduleAll(activity)
                }
                // Runs on every path, including the settings redirect and a refused permission, so
                // the list is rebound each time.
                adapter.notifyDataSetChanged()
            }
            else -> {
                val vh = listener as WorkoutAdapter3.WorkoutViewHolder
                // If the holder is not bound, this is `RecyclerView.NO_POSITION` (-1), and it
                // reaches the callback unchanged.
                val position = vh.getBindingAdapterPosition()
                @Suppress("UNCHECKED_CAST")
                val callback = payload as ItemCallback<WorkoutData>
                val data = context as WorkoutData
                callback.onItemClick(position, data)
            }
        }
    }
}
