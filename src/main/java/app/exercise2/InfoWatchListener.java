/*
 * Callback bridge from a CountdownTimer back to its InfoFragment: a failed load resets the
 * fragment to its ready state, and a successful load shows the timing state.
 */
package app.exercise2;

import android.view.View;

import app.download2.CountdownTimer;

public final class InfoWatchListener implements CountdownTimer.WatchTimerListener {
    public final InfoFragment fragment;

    public InfoWatchListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError() {
        InfoFragment fragment = this.fragment;
        fragment.showReadyState();
        fragment.watchStatus = 0;
        CountdownTimer watchTimer = fragment.watchTimer;
        if (watchTimer != null) {
            watchTimer.pauseVideo2();
            fragment.watchTimer.release();
            fragment.watchTimer = null;
        }
        if (fragment.isAdded()) {
            View timerLayout = fragment.cl_timer;
            if (timerLayout != null) {
                timerLayout.setVisibility(8);
            }
        }
    }

    @Override
    public final void onLoaded() {
        InfoFragment fragment = this.fragment;
        // Touches the views only while the fragment is still attached.
        if (fragment.isAdded()) {
            fragment.showTimingState();
        }
    }
}
