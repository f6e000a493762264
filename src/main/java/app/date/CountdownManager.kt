/*
 * Runs a repeating countdown whose start time is stored in preferences and whose length is either
 * a fixed 30 seconds or a remote config value. scheduleNext works out the time left from the saved
 * start and starts a CountdownTimer for it. That timer calls scheduleNext again when it ends, and
 * once nothing remains every registered CouponCallback gets onFinished. getInstance keeps one
 * shared manager built on the application context.
 */
package app.date

import android.content.Context
import app.reminder.AppSettings
import config.RemoteConfig
import java.util.Collections
import java.util.HashSet
import app.workout.WorkoutUtils

class CountdownManager(context: Context?) {
    var context: Context? = null

    var timer: CountdownTimer? = null
    /**
     * The set is synchronized so callbacks can be registered from any thread, and scheduleNext
     * only ever calls onFinished on them.
     */
    val listeners: MutableSet<CouponCallback> =
        Collections.synchronizedSet(HashSet<CouponCallback>())

    var lastStartTime: Long = 0
    var remainingMillis: Long = 0


    interface CouponCallback {
        fun onMessage(title: String?, content: String?, coupon: String?)

        /** Called once no countdown time remains.  */
        fun onFinished()
    }

    init {
        this.context = context
    }

    fun scheduleNext() {
        val localContext = this.context ?: return
            // True when FLAG_KEY is set (it defaults to true) or when the region check fails.
            val isNotification =
                if (AppSettings.getOtherPrefs(localContext)
                        .getBoolean(AppSettings.FLAG_KEY, true) || !RegionUtils.isTargetRegion(
                        localContext
                    )
                ) true
                else false
            val notificationsEnabled = NotificationHelper.isEnabled(localContext)

            // When this matches, the flag is cleared and the start is forced to 0, so the
            // countdown restarts from full length.
            val enabled = if (notificationsEnabled && isNotification) {
                    AppSettings.setFlag(localContext, false)
                    0L
                } else {
                    AppSettings.getOtherPrefs(localContext)
                        .getLong(AppSettings.THIRD_KEY, 0)
                }
            lastStartTime = enabled
            // A zero start saves the current time for later calls, but this call still uses the
            // full duration because lastStartTime stays 0.
            if (lastStartTime == 0L && this.context != null) {
                    AppSettings.getOtherPrefs(localContext)
                        .edit()
                        .putLong(AppSettings.THIRD_KEY, System.currentTimeMillis()).apply()
            }

        // A start in the future gives no time left, and the method returns without notifying
        // listeners.
        if (System.currentTimeMillis() < lastStartTime) {
            remainingMillis = 0
            return
        }
            val config = RemoteConfig.getInstance()
            val durationStr = config.getString(
                app.workout.WorkoutUtils.decodeToUtf8("", ""),
                app.workout.WorkoutUtils.decodeToUtf8("", "")
            )
            // With notifications enabled the length is fixed at 30000 ms, and otherwise toLong
            // throws if the config value is not numeric.
            var duration = if (NotificationHelper.isEnabled(localContext)) {
                30000L
            } else {
                durationStr.toLong()
            }
            if (lastStartTime > 0) {
                val elapsed = System.currentTimeMillis() - lastStartTime
                // remaining = duration - elapsed, then round down to whole seconds
                val remaining = duration - elapsed
                // With a 30000 ms duration, 24500 ms elapsed leaves 5500, which becomes 5000,
                // while 29500 elapsed leaves 500, which is raised to 1000. Anything at or past the
                // end gives 0.
                duration = when {
                    remaining in 1..1000 -> 1000L
                    remaining in 1001..<duration ->  (remaining / 1000 * 1000)   // e.g., 5500 -> 5000
                    else -> 0L
                }
            }
            remainingMillis = duration
        if (remainingMillis > 0) {
            // Any earlier timer is cancelled so only one timer feeds back into scheduleNext.
            if (timer != null) {
                timer!!.cancel()
            }
            val timer = CountdownTimer(remainingMillis, 120)
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
            this.timer = timer
            // Each finish recomputes the remaining time, so the timer chain runs until it reaches
            // 0.
            timer.onFinished = Runnable { scheduleNext() }
            timer.start()
        } else {
            // Iterating over a copy keeps callbacks that add or remove listeners from disturbing
            // the loop.
            val listenersCopy = HashSet(listeners)
            for (listener in listenersCopy) {
                listener.onFinished()
            }
            remainingMillis = 0
        }
    }

    companion object {
        var instance: CountdownManager? = null

        /**
         * This lazy singleton uses no locking, and it keeps the application context rather than
         * the caller's.
         */
        fun getInstance(context: Context): CountdownManager =
            instance ?: CountdownManager(context.applicationContext).also { instance = it }
    }
}
