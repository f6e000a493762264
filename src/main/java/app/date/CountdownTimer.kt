package app.date

import android.os.CountDownTimer

/** Counts down the time left of an offer and runs onFinished when it is over. */
class CountdownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    var onFinished: Runnable? = null

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        onFinished?.run()
    }
}
