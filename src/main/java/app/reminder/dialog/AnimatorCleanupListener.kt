/*
 * When an animation on the guide dialog's root layout ends, removes that layout's animator
 * listener and silently drops any exception thrown.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorCleanupListener(private val dialog: GuideDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            // 释放动画监听
            dialog.rootLayout?.animate()?.setListener(null)
        } catch (ignored: Exception) {
        }
    }
}
