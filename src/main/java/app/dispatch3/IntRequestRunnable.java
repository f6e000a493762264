/*
 * Defers A_2.b with a captured int code and a G1_2, both fixed at construction.
 */
package app.dispatch3;

import com.inmobi.media.A_2;
import com.inmobi.media.G1_2;

public final class IntRequestRunnable implements Runnable {
    public final int code;
    public final G1_2 request;

    public IntRequestRunnable(int code, G1_2 request) {
        this.code = code;
        this.request = request;
    }

    @Override
    public final void run() {
        A_2.b(this.code, this.request);
    }
}
