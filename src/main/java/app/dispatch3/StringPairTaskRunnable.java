/*
 * Runnable with the same fields as StringPairDispatcher but three routes: mode 0 calls v6_2.f,
 * mode 1 calls v6_2.d, and any other mode calls the three-argument v6_2.a, each with the target
 * and the two strings in constructor order.
 */
package app.dispatch3;

import com.inmobi.media.v6_2;

public final class StringPairTaskRunnable implements Runnable {
    public final String first;
    public final String second;
    public final v6_2 target;
    public final int mode;

    public StringPairTaskRunnable(v6_2 publisher, String str, String str2, int i) {
        this.mode = i;
        this.target = publisher;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                v6_2.f(this.target, this.first, this.second);
                return;
            case 1:
                v6_2.d(this.target, this.first, this.second);
                return;
            default:
                v6_2.a(this.target, this.first, this.second);
                return;
        }
    }
}
