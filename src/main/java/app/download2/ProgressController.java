/*
 * Keeps the progress value of a one-click download bar and pushes each change to the main thread
 * for its task. The value only ever rises and is capped at 100. ProgressHandler drives the timed
 * phases through the handler field, which must be set from outside before any timer is started;
 * finish, stop and updateProgress end those phases.
 */
package app.download2;

import android.os.Handler;
import android.os.Message;

import app.workout2.DownloadTask2;
import app.workout2.ProgressUpdateRunnable;

import app.cache.WorkoutCache;

/* oneclick 다운로드 프로그레스 그리기 */
public final class ProgressController {

    /* 콜백 */
    public DownloadTask2 task;
    public int progress;
    public boolean leapEnabled;
    public boolean running;
    public boolean completed;

    public ProgressHandler handler;

    public synchronized void finish() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        setProgress(100);
    }

    public synchronized void stop() {
        this.completed = true;
        setProgress(20);
        final ProgressHandler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /* 프로그레스 설정 */
    public void setProgress(int progress) {
        if (progress < 0)
            return;

        if (progress > 100)
            progress = 100;

        // Lower values are dropped, so stop's 20 has no effect once progress has passed 20.
        if (progress < this.progress)
            return;

        this.progress = progress;
        WorkoutCache.mainHandler.post(new ProgressUpdateRunnable(task, progress));
    }

    /* 다운로드 대기에 시작 타이머*/
    public synchronized void startTicking() {
        // running gates the message-1 loop in ProgressHandler; updateProgress clears it and
        // removes the pending ticks.
        this.running = true;
        Message message = new Message();
        message.what = 1;
        message.arg1 = 1;
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessageDelayed(message, 1000L);
        }
    }

    public synchronized void updateProgress(float progress) {
        // completed is set before the zero check, so even a zero report ends the message-0 ramp.
        this.completed = true;
        if (progress <= 0.0f)
            return;

        if (this.running) {
            this.running = false;
            final ProgressHandler handler = this.handler;
            if (handler != null) {
                handler.removeMessages(1);
            }
        }

        // Maps the download fraction on top of the timed phases: without leap, 0.5 gives 60*0.5+20
        // = 50; with leap, 40*0.5+20+20 = 60. Both reach 80 at 1.0, and only finish goes to 100.
        setProgress((int) (((this.leapEnabled ? 40 : 60) * progress) + (this.leapEnabled ? 20 : 0) + 20.0f));
    }
}
