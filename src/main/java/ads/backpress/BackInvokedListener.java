package ads.backpress;

import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class BackInvokedListener implements OnBackInvokedCallback {

    public final InMobiAdActivity activity;

    public BackInvokedListener(final InMobiAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        InMobiAdActivity.a(activity);
    }
}
