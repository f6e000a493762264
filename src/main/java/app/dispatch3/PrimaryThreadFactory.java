/*
 * Thread factory that leaves creation of each thread for the given runnable to static O4_2.a.
 */
package app.dispatch3;

import com.inmobi.media.O4_2;

import java.util.concurrent.ThreadFactory;

public final class PrimaryThreadFactory implements ThreadFactory {
    public PrimaryThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return O4_2.a(runnable);
    }
}
