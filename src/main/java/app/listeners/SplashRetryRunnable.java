package app.listeners;

import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

public final class SplashRetryRunnable implements Runnable {
    public final SplashActivity activity;
    public final int type;

    public SplashRetryRunnable(SplashActivity splashActivity, int type) {
        this.type = type;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = this.activity;
                int code = SplashActivity.DEFAULT_CODE;
                splashActivity.startProgressAnimation();
                return;
            default:
                SplashActivity splashActivity2 = this.activity;
                int code2 = SplashActivity.DEFAULT_CODE;
                splashActivity2.startProgressAnimation();
                return;
        }
    }
}
