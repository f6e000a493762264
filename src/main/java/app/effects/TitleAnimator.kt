package app.effects

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import app.anim.LightConfigParser

/**
 * A title that slides in from [distance] pixels to the right while it fades in; [listener] hears
 * the animation.
 */
object TitleAnimator {
    @JvmStatic
    fun create(view: View, distance: Int, listener: Animator.AnimatorListener?): ObjectAnimator =
        LightConfigParser.slideIn(view, distance, null).apply { listener?.let { addListener(it) } }
}
