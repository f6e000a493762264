/*
 * When the guide dialog's exit animation ends, clears the root layout's listener and calls
 * dismissNow, which closes the dialog without going through the animating dismiss override.
 */
package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class DismissAnimationListener2(private val dialog: GuideDialog) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            dialog.rootLayout?.animate()?.setListener(null) // 释放
            dialog.dismissNow() // 真正关闭对话框
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
