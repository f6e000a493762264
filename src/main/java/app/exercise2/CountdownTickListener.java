/*
 * Countdown callback that ends the rest phase by calling skipRest on its BaseRestFragment when the
 * CountDownView finishes.
 */
package app.exercise2;

import com.google.android.ui.CountDownView;

public final class CountdownTickListener implements CountDownView.CountdownEndListener {
    public final BaseRestFragment fragment;

    public CountdownTickListener(BaseRestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEnd() {
        this.fragment.skipRest();
    }
}
