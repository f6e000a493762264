package app.iap.ui

import androidx.dynamicanimation.animation.DynamicAnimation

class PayActivity2DialogCallback(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivity2) :
    DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
        // Only the activity state is checked here; nothing follows
        if (activity.isDestroyed || activity.isFinishing) return
    }

}
