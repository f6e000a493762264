/*
 * Like the ec-based variant, but it carries an Activity. The overload of o0_2.a is picked at
 * compile time by the second argument's type. The runnable holds the Activity reference until it
 * is released.
 */
package app.dispatch3;

import android.app.Activity;

import com.inmobi.media.Jb;

public final class ActivityActionRunnable implements Runnable {
    public final Activity activity;
    public final long delay;
    public final boolean flag;
    public final Jb listener;
    public final com.inmobi.media.o0_2 target;

    public ActivityActionRunnable(com.inmobi.media.o0_2 target, Activity activity, long delay, boolean flag, Jb listener) {
        this.target = target;
        this.activity = activity;
        this.delay = delay;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Jb listener = this.listener;
        com.inmobi.media.o0_2.a(this.target, this.activity, this.delay, flag, listener);
    }
}
