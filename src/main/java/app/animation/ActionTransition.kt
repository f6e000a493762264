package app.animation

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * How the next exercise comes in: from the right, or from the left when going back.
 */
class ActionTransition(isPrev: Boolean) : TranslateAnimation(
    Animation.RELATIVE_TO_PARENT, if (isPrev) -1f else 1f,
    Animation.RELATIVE_TO_PARENT, 0f,
    Animation.RELATIVE_TO_PARENT, 0f,
    Animation.RELATIVE_TO_PARENT, 0f
) {
    init {
        duration = 300L
    }
}
