package dk;

import android.content.DialogInterface;

import ak.AppOpenAdHelper;

/** The user cancelled the app-open ad's loading dialog: the ad is no longer waited on. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        AppOpenAdHelper.instance.adCallback = null;
    }
}
