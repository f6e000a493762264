/*
 * Runs the two timed progress loops for a ProgressController, each message queueing the next with
 * an arg1 one higher. Message 0 ramps toward 20 and ends by calling stop; message 1 runs the
 * waiting phase while the controller stays running.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ProgressHandler extends Handler {
    public final ProgressController controller;

    public ProgressHandler(ProgressController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        ProgressController c = this.controller;
        switch (msg.what) {
            case 0: {
                if (msg.arg1 > 3 || c.completed) { /* 3번, 1초 리듬을 가지고, 3초 동안 20%까지 */
                    c.stop();
                } else {
                    if (msg.arg1 <= 0) {
                        c.setProgress(0);
                    } else {
                        // arg1 1, 2 and 3 give 6, 13 and 20; at arg1 4 the branch above calls
                        // stop, which sets 20.
                        c.setProgress((int) (msg.arg1 / 3.0f * 20.0f));
                    }
                    Message sub = new Message();
                    sub.what = 0;
                    sub.arg1 = msg.arg1 + 1;
                    Handler handler = c.handler;
                    if (handler != null) {
                        handler.sendMessageDelayed(sub, 1000L);
                    }
                }
            }
            break;
            case 1: { /* 6번, 0.5초 리듬을 가지고, 3초 마다 20% */
                int n = msg.arg1;
                if (n <= 6 && c.running) {
                    // n from 1 to 6 gives 3, 6, 10, 13, 16 and 20, plus 20 when leap is on, so the
                    // top is 20 or 40; the loop ends after n 6 or once running is cleared.
                    final int progress = n <= 0 ? 0 : (int) (n / 6.0f * 20.0f);
                    c.setProgress((c.leapEnabled ? 20 : 0) + progress);
                    Message sub = new Message();
                    sub.what = 1;
                    sub.arg1 = msg.arg1 + 1;
                    Handler handler = c.handler;
                    if (handler != null) {
                        handler.sendMessageDelayed(sub, 500L);
                    }
                }
            }
        }
    }
}
