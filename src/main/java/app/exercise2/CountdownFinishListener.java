/*
 * Countdown callback that tells its ReadyFragment to complete the ready phase when the
 * CountDownView finishes.
 */
package app.exercise2;

import com.google.android.ui.CountDownView;

public final class CountdownFinishListener implements CountDownView.CountdownEndListener {
    public final ReadyFragment fragment;

    public CountdownFinishListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEnd() {
        this.fragment.completeReady();
    }
}
