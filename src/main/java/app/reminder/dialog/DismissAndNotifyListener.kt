/*
 * When the reminder dialog's exit animation ends, clears the root view's listener, tells the
 * reminder provider (if set) about the dismissal, then closes the dialog, printing any exception.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DismissAndNotifyListener(private val dialog: ReminderDialog) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            dialog.rootView.animate()?.setListener(null)
            // 通知外部后关闭对话框
            dialog.reminderProvider?.onDismiss()
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
