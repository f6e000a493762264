/*
 * Holds the mutable countdown fields that CountDownHandler reads and updates while locking on this
 * object; it has no behavior of its own.
 */
package app.exercise3;

import android.annotation.SuppressLint;

import com.google.android.ui.CountdownCallback;

public final class CountDownState {
    @SuppressLint({"HandlerLeak"})
    public CountDownHandler handler;
    public boolean running;
    public long remaining;
    public long interval;
    public long endTime;
    public CountdownCallback listener;
}
