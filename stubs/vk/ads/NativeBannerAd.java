// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a native banner
// ad; its load answers no ad, so it holds no banner.
package vk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import app.click.ModelExtras;
import app.click.NativeAdHolder;
import app.click.VkAdError;
import app.config2.AdConfig;
import vk.errors.AdLoadError;

public final class NativeBannerAd {
    public final int slotId;
    public final Context context;
    public final ModelExtras extras = new ModelExtras();
    public int adChoicesPosition;
    public Listener listener;
    /** The loaded banner; none is ever loaded here. */
    public NativeAdHolder adHolder;
    private View registeredView;
    private List<View> clickableViews;

    public NativeBannerAd(int slotId, Context context) {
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

    /** Keeps the ad's view and the views whose taps count as clicks on the ad. */
    public void registerView(View view, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    public interface Listener {
        void onLoad(AdConfig banner, NativeBannerAd ad);

        void onNoAd(AdLoadError reason, NativeBannerAd ad);

        void onClick(NativeBannerAd ad);

        void onShow(NativeBannerAd ad);

        void onVideoPlay(NativeBannerAd ad);

        void onVideoPause(NativeBannerAd ad);

        void onVideoComplete(NativeBannerAd ad);
    }
}
