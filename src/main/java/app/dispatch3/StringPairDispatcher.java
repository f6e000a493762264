/*
 * Runnable holding a v6_2 instance and two strings; when run, mode 0 passes them to v6_2.e and any
 * other mode to v6_2.c, in both cases in the order target, first, second.
 */
package app.dispatch3;

import com.inmobi.media.v6_2;

public final class StringPairDispatcher implements Runnable {
    public final String first;
    public final String second;
    public final v6_2 target;
    public final int mode;

    public StringPairDispatcher(v6_2 publisher, String str, String str2, int i) {
        this.mode = i;
        this.target = publisher;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                v6_2.e(this.target, this.first, this.second);
                return;
            default:
                v6_2.c(this.target, this.first, this.second);
                return;
        }
    }
}
