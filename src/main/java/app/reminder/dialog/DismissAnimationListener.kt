package app.reminder.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

    class DismissAnimationListener(val dialog: AutoDismissDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        try {
            val contentBg = dialog.container
            val animate = contentBg.animate()
            if (animate != null) {
                animate.setListener(null)
            }
            dialog.finishDismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
