/*
 * When an animation on the reminder dialog's root view ends, removes that view's animator listener
 * and silently drops any exception thrown.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ViewCleanupListener(private val dialog: ReminderDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            // 释放动画监听
            dialog.rootView.animate()?.setListener(null)
        } catch (ignored: Exception) {
        }
    }
}
