package app.speech

import android.os.SystemClock
import android.view.View

/** A click listener that takes one click of a quick series: [token] is the time of the last click taken. */
abstract class ClickTarget : View.OnClickListener {
    var token: Long = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (token != 0L && now - token < 500) return
        token = now
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)
}
