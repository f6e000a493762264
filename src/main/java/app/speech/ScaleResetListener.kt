/*
 * Returns a view to full scale over 120 ms when an animation ends, detaching itself first so that
 * the reset animation does not call it again.
 */
package app.speech

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class ScaleResetListener(val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animate().setListener(null)
        view.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
    }
}
