package app.tasks;

/**
 * A step handed to a pool: index 14 runs a queued storage download task.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 14) {
            ((Runnable) target).run();
        }
    }
}
