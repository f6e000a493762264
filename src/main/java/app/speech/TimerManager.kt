package app.speech

import android.os.Handler
import android.os.Looper
import app.event.TickEvent
import org.greenrobot.eventbus.EventBus

/**
 * The workout's one timer: while started it posts, each second, a TickEvent for each timed screen
 * (0 ready, 1 exercise, 2 rest); each screen takes its own.
 */
class TimerManager private constructor() {
    /** Whether a workout screen is open. */
    var isActive = false

    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var seconds = 0

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            seconds++
            // the next tick is due before the screens take this one, so a screen that stops or
            // restarts the timer on it leaves one tick pending, not two
            handler.postDelayed(this, 1000)
            for (type in 0..2) {
                EventBus.getDefault().post(TickEvent(type, seconds))
            }
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, 1000)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun cancel() {
        stop()
        seconds = 0
    }

    /** Starts the current second again, so the next tick comes one second from now. */
    fun refresh() {
        if (!running) return
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun reset() {
        seconds = 0
        refresh()
    }

    companion object {
        private val instance = TimerManager()

        @JvmStatic
        fun getInstance(): TimerManager = instance

        @JvmStatic
        fun instance(): TimerManager = instance
    }
}
