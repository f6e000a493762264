package app.iap.ui

class PayActivityNewTask(
    private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val next = activity.bannerPager.getCurrentItem() + 1
                    activity.bannerPager.setCurrentItem(next, true)
                    activity.mainHandler.postDelayed(activity.scrollRunnable, activity.autoScrollDelay)
                }
            }

            else -> {
                val ripple = activity.rippleView
                if (ripple != null) {
                    ripple.stepQueue.clear()
                    ripple.stopped = true
                    ripple.handler.removeCallbacksAndMessages(null)
                }
            }
        }

    }

}
