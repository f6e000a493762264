// Stand-in for the User Messaging Platform SDK's consent form (V4.b_2), which the registry doesn't serve: consent is
// never required here, so a shown form is dismissed at once, without an error.
package V4;

import android.app.Activity;

import com.google.android.ump.FormError;

public final class b_2 {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
