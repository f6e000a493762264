// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a rewarded
// video; its load answers no ad, so it is never shown and earns no reward.
package vk.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.click.VkAdError;
import vk.errors.AdLoadError;

public final class RewardedVideoAd {
    public final int slotId;
    public final Context context;
    public Listener listener;

    public RewardedVideoAd(int slotId, Context context) {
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

    public interface Listener {
        void onLoad(RewardedVideoAd ad);

        void onNoAd(AdLoadError reason, RewardedVideoAd ad);

        void onClick(RewardedVideoAd ad);

        void onDisplay(RewardedVideoAd ad);

        void onDismiss(RewardedVideoAd ad);

        void onFailedToShow(RewardedVideoAd ad);

        void onReward(Reward reward, RewardedVideoAd ad);
    }
}
