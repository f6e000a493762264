// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a native ad;
// its load answers no ad, so it holds no banner.
package nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

import app.click.NativeAdHolder;
import app.click.VkAdError;
import app.config2.AdRequestData;
import errors.AdLoadError;

public final class VkNativeAd {
    public final int slotId;
    public final Context context;
    public final AdConfig adConfig = new AdConfig();
    public int adChoicesPlacement;
    public VkNativeAdListener listener;
    /** The loaded banner; none is ever loaded here. */
    public NativeAdHolder engine;
    private View registeredView;
    private List<View> clickableViews;

    public VkNativeAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    /** Tells the listener on the main thread that the slot has no ad; a destroyed ad hears nothing. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAd(VkAdError.noAd());
            }
        });
    }

    /** Keeps the ad's view and the views whose taps count as clicks on the ad. */
    public void registerView(View view, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = clickableViews;
    }

    /** The load settings: how the media is cached, and the request's options. */
    public static final class AdConfig {
        public int mode;
        public final Options options = new Options();

        public static final class Options {
            public int mode;
        }
    }

    public interface VkNativeAdListener {
        void onLoad(AdRequestData ad);

        void onNoAd(AdLoadError reason);

        void onClick();

        void onShow();
    }
}
