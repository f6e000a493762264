/*
 * Runs one of several click actions chosen by the type code given at construction, and each action
 * casts target to the class it expects. The actions close or open screens, dismiss dialogs, remove
 * a reminder and reschedule reminders, open the text-to-speech store, log analytics events and
 * hide a discount card. Type 1 also compares part of the app signature with a fixed value before
 * it continues. If target does not match the class for its type, the cast throws
 * ClassCastException, so whoever builds the listener must pair each type with the right target.
 */
package app.listeners

import app.ui.listener.ItemClickBase
import android.app.Activity
import android.content.Intent
import android.view.View
import app.concurrent.BackgroundExecutor
import q8.IntegrityCheck
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import app.reminder.dialog.ActionPlayDialog
import app.reminder.dialog.DeleteReminderDialog
import app.reminder.dialog.TtsEngineDialog
import app.reminder2.ReminderScheduler2
import security.SignatureChecker
import app.settings.HistoryFragment
import app.speech2.DeviceState
import app.speech2.TextToSpeechManager
import app.utils.Analytics
import app.workout.WorkoutUtils
import dispatch.DelayedInitRunnable
import prisatra.exercises.slim.face.yoga.R
import com.google.android.ui.ActionInfoActivity
import prisatra.exercises.slim.face.yoga.activity.ActionPauseActivity
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.view.DiscountCardItemView
import java.util.Arrays

class MultiClickListener(
    private val target: Any,
    private val type: Int
) : ItemClickBase() {
    override fun handleClick(v: View?) {
        // Types 0 to 8 each name one target class; every other value, negatives included, falls to
        // the DiscountCardItemView branch.
        when (type) {
            0 -> {
                (target as ActionInfoActivity).onActionClick()
            }
            1 -> {
                val activity = target as ActionPauseActivity
                IntegrityCheck.verify(activity)
                // Compare part of the app signature with the expected value
                try {
                    // substring(729, 760) takes 31 characters, the same length as the expected
                    // value; a signature shorter than 760 characters throws here, and the catch
                    // then calls fail.
                    val signature = SignatureChecker.getSignature(activity).substring(729, 760)
                    val bytes = signature.toByteArray(Charsets.UTF_8)
                    val expected = "b0e801fdffd3b65462baf5bc9caf4f5".toByteArray(Charsets.UTF_8)
                    // On an even millisecond only a prefix is compared, bytes 0 through end, with
                    // end drawn from 0 to 14 for 31 bytes; otherwise the two arrays must be fully
                    // equal.
                    if (System.currentTimeMillis() % 2 == 0L) {
                        val end = SignatureChecker.random.nextInt(0, bytes.size / 2)
                        var i = 0
                        var result: Int
                        while (true) {
                            if (i > end) {
                                // 134217728 equals 0x8000000, so the xor below is zero only when
                                // the loop passes end with no mismatch; for example, end 3 with
                                // bytes 0 to 3 equal gives no fail, while a mismatch sets 16 and
                                // leads to fail.
                                result = 134217728
                                break
                            }
                            if (bytes[i] != expected[i]) {
                                result = 16
                                break
                            }
                            i++
                        }
                        if ((result xor 0x8000000) != 0) {
                            SignatureChecker.fail()
                        }
                    } else if (!Arrays.equals(expected, bytes)) {
                        SignatureChecker.fail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SignatureChecker.fail()
                }
                // postDelayed runs the DelayedInitRunnable on the main handler after this click
                // returns; the click is then logged with code 2.
                activity.mainHandler.postDelayed(DelayedInitRunnable(activity, 4), 1)
                ActionPauseActivity.logClick(activity, 2)
            }
            2 -> {
                val act = target as MewActivity
                AppSettings.putBoolean3(act, WorkoutUtils.decodeToUtf8("JGwnZQxkHl9eZXc=", "NFNDalJo"), true)
                BackgroundExecutor.execute(SwitchCallable(act, 1), 31)
            }
            3 -> {
                val activity = target as ReminderActivity
                // overridePendingTransition is called right after finish() so this exit animation
                // replaces the default one.
                activity.finish()
                activity.overridePendingTransition(R.anim.anim_rotate_none, R.anim.anim_push_bottom_out)
            }
            4 -> {
                (target as CustomEditPlanActivity).showPlanNameDialog()
            }
            5 -> (target as ActionPlayDialog).dismiss()
            6 -> {
                val dialog = target as DeleteReminderDialog
                val hostHolder = dialog.hostHolder
                val reminderItem = dialog.reminderItem
                val reminderActivity = hostHolder.target as ReminderActivity
                // The reminder is removed from the activity's list first; the adapter and list are
                // then refreshed, all reminders are rescheduled for the activity, and the dialog
                // closes last.
                reminderActivity.reminders.remove(reminderItem)
                val adapter = reminderActivity.adapter
                // The adapter may be null; both null checks skip the refresh instead of throwing.
                if (adapter != null) {
                    adapter.refreshReminders()
                }
                reminderActivity.refreshList(true)
                val baseAdapter = reminderActivity.adapter
                baseAdapter?.notifyDataSetChanged()

                val scheduler = ReminderScheduler2.getInstance()
                scheduler.rescheduleAll(reminderActivity)
                dialog.dismiss()
            }
            7 -> {
                val dialog = target as TtsEngineDialog
                val controller = dialog.controller
                // Logs the action first, then opens the text-to-speech store with the host's
                // context and closes the dialog.
                DeviceState.logEvent(
                    WorkoutUtils.decodeToUtf8("IlQBMS9uBXQ2aBxhcg==", "Ac68bJBl"),
                    WorkoutUtils.decodeToUtf8("FWw7YxtfB28bZSZ0DXM4ZQxnJG5l", "vWpuRiNw"),
                    false
                )
                val host = controller.host
                val context = host.context
                TextToSpeechManager.openTtsStore(context)
                dialog.dismiss()
            }
            8 -> {
                val fragment = target as HistoryFragment
                val label = WorkoutUtils.decodeToUtf8("HmkhdB9yE18KbBBjEl8KbxBl", "t1pCgLgC")
                val messageText = ""
                Analytics.logEvent(fragment.context, label, messageText)
                // fragment.context must be an Activity; a null or non-Activity context makes this
                // cast throw before HistoryActivity starts.
                val activity = fragment.context as Activity
                activity.startActivity(Intent(activity, HistoryActivity::class.java))
                activity.overridePendingTransition(R.anim.anim_push_bottom_in, R.anim.anim_push_fade_out)
            }
            else -> {
                val view = target as DiscountCardItemView
                val context = view.getContext()
                val label = WorkoutUtils.decodeToUtf8("IWFEX11pOGMndQd0JWM7b0Fl", "6QH49KNI")
                val messageText = ""
                Analytics.logEvent(context, label, messageText)
                // 8 is View.GONE, so the card leaves the layout once the event is logged.
                view.setVisibility(8)
                val progressManager = ExerciseProgressManager.getInstance()
                // After this check syncing is true, whatever it was before.
                if (!progressManager.syncing) {
                    progressManager.syncing = true
                }
            }
        }
    }
}
