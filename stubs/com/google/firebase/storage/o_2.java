// Stand-in for Firebase Storage's StorageTask under its shrunk name (firebase-storage isn't served): a task that is
// queued (y), run on a worker (run), completes once, tells its progress listeners as it goes and can be canceled (z).
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class o_2 extends Task<o_2.a_2> implements Runnable {
    public static final int INTERNAL_STATE_NOT_STARTED = 1;
    public static final int INTERNAL_STATE_QUEUED = 2;
    public static final int INTERNAL_STATE_IN_PROGRESS = 4;
    public static final int INTERNAL_STATE_CANCELING = 32;
    public static final int INTERNAL_STATE_FAILURE = 64;
    public static final int INTERNAL_STATE_SUCCESS = 128;
    public static final int INTERNAL_STATE_CANCELED = 256;

    /** The completion listeners. */
    public final Listeners d = new Listeners();
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    private final TaskCompletionSource<a_2> source = new TaskCompletionSource<>(cancellation.getToken());
    private final List<f_2> progressListeners = new CopyOnWriteArrayList<>();
    private volatile int state = INTERNAL_STATE_NOT_STARTED;

    /** Does the transfer; throws to fail. */
    abstract void perform() throws Exception;

    /** The state as a snapshot now. */
    abstract a_2 snapshot(Exception error);

    /** Moves to newState unless the task has finished; true when it moved. */
    public synchronized boolean y(int newState) {
        // Any move is allowed here except out of a finished state or into the current one, while
        // Firebase Storage accepts only the transitions in its table of valid state changes.
        if (o() || state == newState) {
            return false;
        }
        state = newState;
        return true;
    }

    /** Cancels unless the task has finished (newStates: the canceling states asked for). */
    public boolean z(int[] newStates, boolean userInitiated) {
        synchronized (this) {
            if (o()) {
                return false;
            }
            // Both arguments are ignored, and the state jumps straight to canceled, so isCanceling
            // sees it at once; Firebase Storage moves a running task to canceling first and to
            // canceled only when the work stops.
            state = INTERNAL_STATE_CANCELED;
        }
        cancellation.cancel();
        return true;
    }

    public boolean cancel() {
        return z(new int[]{INTERNAL_STATE_CANCELED, INTERNAL_STATE_CANCELING}, true);
    }

    /** Whether the task has finished: succeeded, failed or canceled. */
    public boolean o() {
        return state == INTERNAL_STATE_SUCCESS || state == INTERNAL_STATE_FAILURE || state == INTERNAL_STATE_CANCELED;
    }

    @Override
    public void run() {
        if (!y(INTERNAL_STATE_IN_PROGRESS)) {
            return;
        }
        try {
            perform();
            if (y(INTERNAL_STATE_SUCCESS)) {
                source.trySetResult(snapshot(null));
            }
        } catch (Exception e) {
            if (y(INTERNAL_STATE_FAILURE)) {
                source.trySetException(e);
            }
        }
    }

    boolean isCanceling() {
        return state == INTERNAL_STATE_CANCELED;
    }

    void progress() {
        a_2 snapshot = snapshot(null);
        for (f_2 listener : progressListeners) {
            TaskExecutors.MAIN_THREAD.execute(() -> listener.a(snapshot));
        }
    }

    public a_2 getSnapshot() {
        return snapshot(getException());
    }

    public o_2 addOnProgressListener(f_2 listener) {
        progressListeners.add(listener);
        return this;
    }

    @Override
    public Task<a_2> addOnCompleteListener(OnCompleteListener<a_2> listener) {
        return source.getTask().addOnCompleteListener(listener);
    }

    @Override
    public Task<a_2> addOnFailureListener(OnFailureListener listener) {
        return source.getTask().addOnFailureListener(listener);
    }

    @Override
    public Task<a_2> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return source.getTask().addOnFailureListener(activity, listener);
    }

    @Override
    public Task<a_2> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return source.getTask().addOnFailureListener(executor, listener);
    }

    @Override
    public Task<a_2> addOnSuccessListener(OnSuccessListener<? super a_2> listener) {
        return source.getTask().addOnSuccessListener(listener);
    }

    @Override
    public Task<a_2> addOnSuccessListener(Activity activity, OnSuccessListener<? super a_2> listener) {
        return source.getTask().addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<a_2> addOnSuccessListener(Executor executor, OnSuccessListener<? super a_2> listener) {
        return source.getTask().addOnSuccessListener(executor, listener);
    }

    @Override
    public Exception getException() {
        return source.getTask().getException();
    }

    @Override
    public a_2 getResult() {
        return source.getTask().getResult();
    }

    @Override
    public <X extends Throwable> a_2 getResult(Class<X> type) throws X {
        return source.getTask().getResult(type);
    }

    @Override
    public boolean isCanceled() {
        return source.getTask().isCanceled();
    }

    @Override
    public boolean isComplete() {
        return source.getTask().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return source.getTask().isSuccessful();
    }

    /** The completion listeners: a(listener, executor), on the main thread when executor is null. */
    public final class Listeners {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void a(OnCompleteListener listener, Executor executor) {
            source.getTask().addOnCompleteListener(executor != null ? executor : TaskExecutors.MAIN_THREAD, listener);
        }
    }

    /** A snapshot of a task's state. */
    public static class a_2 {
        public final Exception a;

        public a_2(Exception error) {
            this.a = error;
        }

        public Exception getError() {
            return a;
        }
    }
}
