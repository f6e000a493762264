package app.click

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import androidx.emoji2.text.m_2
import ads.AdCallback
import app.debug.ui.ReminderAdapter
import app.listeners.MultiClickListener
import app.listeners.SwitchingClickListener
import app.reminder.dialog.DeleteReminderDialog
import app.result.card.PlanItem
import app.telemetry.MultiHandler
import exercise.ExerciseItem
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import security.SignatureChecker as IntegrityCheck
import setup.ContextPreparer
import java.nio.charset.Charset
import java.util.Arrays

class ClickDispatcher4(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val reminderActivity = target as ReminderActivity
                if (!reminderActivity.isDestroyed && !reminderActivity.isFinishing) {
                    val multiHandler = MultiHandler(reminderActivity, 3)
                    val reminderItem = payload as ReminderItem
                    val dialog: Dialog = DeleteReminderDialog(reminderActivity, reminderItem, multiHandler)
                    var index = 0
                    dialog.setCancelable(false)
                    dialog.setContentView(R.layout.dialog_reminder_assistant)
                    val window: Window? = dialog.window
                    if (window != null) {
                        val windowContext = dialog.context
                        window.decorView
                        m_2.o(windowContext)
                    }
                    val context: Context = dialog.context
                    ContextPreparer.prepare(context)
                    // Integrity check: a slice of the fingerprint must match the expected bytes.
                    try {
                        val fingerprint = IntegrityCheck.getSignature(context).substring(2664, 2695)
                        val charset: Charset = Charsets.UTF_8
                        val bytes = fingerprint.toByteArray(charset)
                        val expected = "".toByteArray(charset)
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                            var result = 0
                            while (true) {
                                if (index > limit) {
                                    result = 134217728
                                    break
                                }
                                if (bytes[index] != expected[index]) {
                                    result = 16
                                    break
                                }
                                index++
                            }
                            if ((result xor 0x8000000) != 0) {
                                IntegrityCheck.fail()
                                throw NullPointerException()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            IntegrityCheck.fail()
                            throw NullPointerException()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        IntegrityCheck.fail()
                        throw NullPointerException()
                    }
                    dialog.findViewById<View>(R.id.imageView).setOnClickListener(SwitchingClickListener(dialog, 5))
                    dialog.findViewById<View>(R.id.summary).setOnClickListener(MultiClickListener(dialog, 6))
                    dialog.show()
                }
                reminderActivity.popupWindow?.dismiss()
            }
            3 -> (target as AdCallback?)?.onItemClicked(payload as ExerciseItem)
            4 -> (target as MultiHandler?)?.handleSelection(payload as PlanItem)
            else -> (target as ReminderAdapter).hostActivity?.editReminder(payload as ReminderItem)
        }
    }
}
