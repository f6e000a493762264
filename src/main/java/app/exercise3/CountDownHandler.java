/*
 * Runs a countdown by posting message 1 to itself again and again until the end time held in the
 * shared CountDownState has passed. Each tick works under the state's lock. It computes the time
 * left from elapsedRealtime and stores it in remaining, then pushes the seconds text and elapsed
 * millis into the listener's CountDownView. At zero it shows "0", updates the sweep and fires the
 * view's end listener. Ticks only run once something sets endTime and interval and sends the first
 * message.
 */
package app.exercise3;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.google.android.ui.CountDownView;
import com.google.android.ui.CountdownCallback;

public final class CountDownHandler extends Handler {

    public final CountDownState state;

    public CountDownHandler(CountDownState state) {
        super();

        this.state = state;
    }

    @Override
    public final void handleMessage(Message message) {
        CountDownState lock = this.state;
        // Holding the state object's lock makes each tick read endTime and write remaining as one
        // step with respect to any other block that synchronizes on the same state.
        synchronized(lock) {
            long millisLeft = this.state.endTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0L) {
                CountDownState countDown = this.state;
                countDown.remaining = 0L;
                CountdownCallback countDownStateListener = countDown.listener;

                if (countDownStateListener != null) {
                    CountDownView countDownView = countDownStateListener.countDownView;
                    countDownView.text = "0";
                    countDownView.updateSweepAngle();

                    countDownView.invalidate();
                    CountDownView.CountdownEndListener listener = countDownView.endListener;

                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            } else {
                CountDownState countDown = this.state;

                // With less than one interval left, the UI is not updated and the next message is
                // posted for exactly the end time; e.g. 300 ms left with a 1000 ms interval posts
                // a message 300 ms out.
                if (millisLeft < countDown.interval) {
                    countDown.remaining = 0L;
                    sendMessageDelayed(obtainMessage(1), millisLeft);
                } else {
                    long currTimeMillis = SystemClock.elapsedRealtime();
                    CountdownCallback countDownStateListener = state.listener;
                    if (countDownStateListener != null) {

                        CountDownView countDownView = countDownStateListener.countDownView;
                        // Elapsed part of the full duration; e.g. a 30 s duration with 4500 ms
                        // left gives 25500.
                        countDownView.passedMillis = countDownView.durationSeconds * 1000 - millisLeft;
                        // Seconds are rounded up, so 4500 ms left shows "5" and 1 ms left shows
                        // "1".
                        countDownView.text = String.valueOf(millisLeft / 1000L + 1L);
                        countDownView.invalidate();
                    }

                    countDown.remaining = millisLeft;

                    // Delay until the next tick, skipping ticks that were already missed
                    long delay = currTimeMillis + state.interval - SystemClock.elapsedRealtime();

                    // A negative delay means this tick's work took longer than an interval, and
                    // millisLeft is reused as scratch; e.g. delay -2500 with interval 1000 steps
                    // to -1500, then -500, then 500.
                    if (delay < 0L) {
                        long step = state.interval;
                        millisLeft = delay;

                        while(true) {
                            delay = millisLeft + step;
                            if (delay >= 0L) {
                                break;
                            }

                            millisLeft = delay;
                        }
                    }

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }
}
