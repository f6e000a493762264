package dk;

import prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager;

/** Waits on the app-open ad that OpenAdManager asked for on return: the loading dialog goes, and a loaded ad shows. */
public final class AdCallback {
    public void onLoaded(boolean loaded) {
        OpenAdManager.dismissLoadingDialog();
        if (loaded && OpenAdManager.isAdReadyToShow()) {
            OpenAdManager.showAppBackgroundOpenAd();
        }
    }
}
