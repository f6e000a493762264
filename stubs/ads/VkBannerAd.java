// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a banner view;
// its load answers no ad.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import app.click.VkAdError;
import errors.AdLoadError;

public class VkBannerAd extends FrameLayout {
    private VkBannerAdListener listener;
    private int slotId;
    private boolean refreshAd;

    public VkBannerAd(Context context) {
        super(context);
    }

    public void setListener(VkBannerAdListener listener) {
        this.listener = listener;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    /** Tells the listener on the main thread that the slot has no ad; a destroyed banner hears nothing. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAd(VkAdError.noAd(), this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface VkBannerAdListener {
        void onLoad(VkBannerAd banner);

        void onNoAd(AdLoadError reason, VkBannerAd banner);

        void onShow(VkBannerAd banner);

        void onClick(VkBannerAd banner);
    }
}
