/*
 * Thread factory that leaves creation of each thread for the given runnable to static O4_2.b, the
 * counterpart of the O4_2.a route used by PrimaryThreadFactory.
 */
package app.dispatch3;

import com.inmobi.media.O4_2;

import java.util.concurrent.ThreadFactory;

public final class SecondaryThreadFactory implements ThreadFactory {
    public SecondaryThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return O4_2.b(runnable);
    }
}
