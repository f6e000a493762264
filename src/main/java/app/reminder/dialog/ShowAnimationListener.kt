package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dispatch.DelayedInitRunnable

    class ShowAnimationListener(val dialog: AutoDismissDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            val contentBg = dialog.container
            contentBg.animate()?.setListener(null)
            dialog.handler.postDelayed(DelayedInitRunnable(dialog, 23), 2000L)
        } catch (_: Exception) {
        }
    }
}
