/*
 * Runnable for PayActivity2. Type 0 shows the pay fragment with argument 1 unless the activity is
 * finishing, destroyed or paying. Other types start rippleView while the activity is still alive.
 */
package app.iap.ui

import prisatra.exercises.slim.face.yoga.iap.PayActivity2

class PayRippleTask(
    private val activity: PayActivity2,
    private val taskType: Int) : Runnable {

    companion object {
        private const val TASK_SHOW_PAY_FRAGMENT = 0
    }

    override fun run() {
        when (taskType) {
            TASK_SHOW_PAY_FRAGMENT -> {
                if (!activity.isFinishing && !activity.isDestroyed && !activity.payInProgress) {
                    activity.showPayFragment(1)
                }
            }
            else -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.rippleView.start()
                }
            }
        }
    }
}
