package runnables

import prisatra.exercises.slim.face.yoga.iap.PayActivity

/** Starts the ripple of the pay screen's button once the screen is laid out. */
class RippleTask(private val activity: PayActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.rippleView.start()
        }
    }
}
