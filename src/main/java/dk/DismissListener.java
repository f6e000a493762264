package dk;

import android.content.DialogInterface;

import prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager;

/** The app-open ad's loading dialog is gone: OpenAdManager no longer holds it. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        OpenAdManager.loadingDialog = null;
    }
}
