package app.exercise2;

import com.google.android.ui.CountDownView;

/**
 * Ends rest once the countdown finishes.
 */
public final class CountdownTickListener implements CountDownView.c_2 {
    public final BaseRestFragment fragment;

    public CountdownTickListener(BaseRestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        this.fragment.completeRest();
    }
}
