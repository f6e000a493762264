// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a full-screen
// interstitial; its load answers no ad, so it is never shown.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.click.VkAdError;
import errors.AdLoadError;

public final class VkInterstitialAd {
    public final int slotId;
    public final Context context;
    public VkInterstitialAdListener listener;

    public VkInterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Tells the listener on the main thread that the slot has no ad; a destroyed ad hears nothing. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAd(VkAdError.noAd(), this);
            }
        });
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }

    public interface VkInterstitialAdListener {
        void onLoad(VkInterstitialAd interstitialAd);

        void onNoAd(AdLoadError reason, VkInterstitialAd interstitialAd);

        void onClick(VkInterstitialAd interstitialAd);

        void onDisplay(VkInterstitialAd interstitialAd);

        void onDismiss(VkInterstitialAd interstitialAd);

        void onFailedToShow(VkInterstitialAd interstitialAd);

        void onVideoCompleted(VkInterstitialAd interstitialAd);
    }
}
