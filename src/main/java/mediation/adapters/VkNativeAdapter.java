/*
 * Loads one native banner for a numeric slot id taken from the request, lays it out from
 * configurable layout resources and reports the result to the mediation listener. load checks its
 * inputs, copies layout settings from the request's Bundle, builds the NativeBannerAd, attaches a
 * listener and then starts loading. The listener's onLoad builds the view while holding the
 * adapter's lock and calls the mediation listener after releasing it. destroy takes the same lock
 * to detach the ad, so a destroyed adapter reports a failure rather than a view.
 */
package mediation.adapters;

import app.dispatch.ServiceAdapter;

import app.dispatch2.MultiDispatcher;

import app.ads.AdAccount;

import admodel.AdEventInfo;
import admodel.AdRequestParams;

import app.click.ModelExtras;
import app.click.NativeAdHolder;
import app.click.VkAdError;

import app.config2.AdConfig;
import app.config2.AdRequestData;

import adapter.AdLoader;
import mediation.base.BannerAdapter;

import mediation.listeners.AdLoadListener;

import purchase.PurchaseCallback;

import storage.LocalStore;

import vk.ads.NativeBannerAd;
import vk.errors.AdLoadError;
import vk.media.NativeMediaView;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class VkNativeAdapter extends BannerAdapter {
    /**
     * Read from the Bundle key ad_choices_position in load and copied onto the ad before it loads;
     * it stays 0 unless the request sets it.
     */
    public int adChoicesPosition = 0;
    /**
     * Layout inflated for the ad content. It must contain title, description, cta, icon_image and
     * vk_ad_media_view, because onLoad uses every one of these it looks up, and a missing one
     * throws.
     */
    public int layoutId = R.layout.view_native_banner_test;
    /**
     * Outer layout that wraps the content view; it must hold a native_ad_container, which receives
     * that view.
     */
    public int rootLayoutId = R.layout.view_root_layout;
    /**
     * Set on each load and cleared by destroy; onLoad treats null as a destroyed adapter and
     * builds no view.
     */
    public NativeBannerAd nativeBanner;
    /**
     * The request's purchaseCallback. Its target holds the slot id as a string and its extra may
     * hold a Bundle of layout settings.
     */
    public PurchaseCallback serverParams;
    public String placementId;

    /**
     * A null activity, purchaseCallback or listener is rejected before anything is built. With a
     * listener present, the failure goes through it; with none, an IllegalArgumentException is
     * thrown. The listener must be an AdLoadListener, since every report casts it to that type.
     */
    @Override
    public final void load(Activity activity, AdRequestParams requestParams, AdLoader.AdLoadCallback mediationListener) {
        MultiDispatcher.getInstance().logMessage("VKNativeBanner:load");
        if (activity == null
                || requestParams.purchaseCallback == null
                || mediationListener == null) {
            if (null != mediationListener) {
                AdLoadListener adLoadListener = (AdLoadListener) mediationListener;
                adLoadListener.onFailure(activity, new AdAccount("VKNativeBanner:Please check params is right.", 2));
            }
            if (null == mediationListener) {
                throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
            }
            return;
        }

        if (!AdTypeFlags.initialized) {
            AdTypeFlags.initialized = true;
        }
        try {
            // Without a Bundle, the three layout settings keep the values the fields already hold:
            // the defaults on a first load, or an earlier load's values after that.
            serverParams = requestParams.purchaseCallback;
            Bundle bundle = (Bundle) serverParams.extra;
            if (bundle != null) {
                layoutId = bundle.getInt("layout_id", R.layout.view_native_banner_test);
                adChoicesPosition = ((Bundle) serverParams.extra).getInt("ad_choices_position", 0);
                rootLayoutId = ((Bundle) serverParams.extra).getInt("root_layout_id", R.layout.view_root_layout);
            }
            String serverKey = (String) serverParams.target;
            placementId = serverKey;
            // The target must be a decimal integer; for example, "1234" gives slot 1234. Any other
            // text throws NumberFormatException, and the outer catch turns that into a load
            // failure.
            int slotId = Integer.parseInt(placementId);

            nativeBanner = new NativeBannerAd(slotId, activity.getApplicationContext());
            ModelExtras extras = nativeBanner.extras;
            extras.cacheMode = 0;
            extras.customParams.callTimeout = 0;
            nativeBanner.adChoicesPosition = adChoicesPosition;

            AdLoadListener adLoadListener = (AdLoadListener) mediationListener;
            nativeBanner.listener = new NativeBannerAd.Listener() {

                @Override
                public void onClick(NativeBannerAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onClick");
                    if (adLoadListener != null) {
                        adLoadListener.onClick(activity, new AdEventInfo("VK", "NB", placementId));
                    }
                }

                @Override
                public void onLoad(AdConfig config, NativeBannerAd ad) {
                    View nativeAdView = null;

                    // The lock pairs with destroy: if destroy ran first, nativeBanner is null, no
                    // view is built and the callback reports getAdView failed.
                    synchronized (VkNativeAdapter.this) {
                        try {
                            if (nativeBanner != null) {
                                NativeAdHolder adHolder = nativeBanner.adHolder;
                                AdRequestData data;
                                if (adHolder == null) {
                                    data = null;
                                } else {
                                    data = adHolder.getData();
                                }
                                // A missing ad holder ends in the catch below.
                                if (!LocalStore.isBlank(data.title + data.description)) {
                                    // Reached only when LocalStore.isBlank rejects the joined
                                    // title and description; otherwise nativeAdView stays null and
                                    // the listener is told getAdView failed.
                                    View adView = LayoutInflater.from(activity).inflate(layoutId, null);
                                    TextView titleTextView = (TextView) adView.findViewById(R.id.title);
                                    TextView descriptionTextView = (TextView) adView.findViewById(R.id.description);
                                    Button callToAction = (Button) adView.findViewById(R.id.cta);
                                    ImageView iconNativeImage = adView.findViewById(R.id.icon_image);
                                    // The icon slot is hidden and the media container shown, so
                                    // the ad's image or video appears only in the square
                                    // NativeMediaView added below.
                                    iconNativeImage.setVisibility(View.GONE);
                                    LinearLayout vkMediaView = adView.findViewById(R.id.vk_ad_media_view);
                                    vkMediaView.setVisibility(View.VISIBLE);

                                    // set data to views
                                    titleTextView.setText(data.title);
                                    descriptionTextView.setText(data.description);
                                    callToAction.setText(data.ctaText);
                                    NativeMediaView mediaView = new NativeMediaView(activity);
                                    int d = activity.getResources().getDimensionPixelSize(R.dimen.native_ad_media_view_size);
                                    LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(d, d);
                                    vkMediaView.addView(mediaView, params);

                                    // register views
                                    final ArrayList<View> views = new ArrayList<>();
                                    // Only these four views are passed to registerView along with
                                    // the content root; the hidden icon is left out.
                                    views.add(titleTextView);
                                    views.add(descriptionTextView);
                                    views.add(callToAction);
                                    views.add(mediaView);

                                    nativeBanner.registerView(adView, views); // registering

                                    nativeAdView = LayoutInflater.from(activity).inflate(rootLayoutId, null);
                                    LinearLayout nativeAdContainer = nativeAdView.findViewById(R.id.native_ad_container);
                                    nativeAdContainer.addView(adView);
                                }
                            }
                        } catch (Throwable r) {
                            // Any error here, such as a missing view id, is logged. If it happens
                            // before the root layout is inflated, nativeAdView is still null and
                            // the load is reported as failed.
                            MultiDispatcher.getInstance().logException(r);
                        }
                    }

                    // The listener is called after the lock is released, so its code never runs
                    // while holding the adapter's monitor.
                    if (adLoadListener != null) {
                        if (nativeAdView != null) {
                            adLoadListener.onLoad(activity, nativeAdView, new AdEventInfo("VK", "NB", placementId));
                            MultiDispatcher.getInstance().logMessage("VKNativeBanner:onLoad");
                        } else {
                            adLoadListener.onFailure(activity, new AdAccount("VKNativeBanner:getAdView failed", 2));
                        }
                    }
                }

                @Override
                public void onNoAd(AdLoadError reason, NativeBannerAd ad) {
                    if (adLoadListener != null) {
                        // The SDK error is cast to VkAdError so its code and message can go into
                        // the failure text.
                        adLoadListener.onFailure(activity, new AdAccount("VKNativeBanner:onNoAd errorCode:" + ((VkAdError) reason).code + " " + ((VkAdError) reason).message, 2));
                    }
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onNoAd errorCode:" + ((VkAdError) reason).code + " " + ((VkAdError) reason).message);
                }

                @Override
                public void onShow(NativeBannerAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onShow");
                    if (adLoadListener != null) {
                        adLoadListener.onShow(activity);
                    }
                }

                @Override
                public void onVideoComplete(NativeBannerAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onVideoComplete");
                }

                @Override
                public void onVideoPause(NativeBannerAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onVideoPause");
                }

                @Override
                public void onVideoPlay(NativeBannerAd ad) {
                    MultiDispatcher.getInstance().logMessage("VKNativeBanner:onVideoPlay");
                }
            };
            nativeBanner.load();
        } catch (Throwable e) {
            // Any exception while building or starting the ad, such as a bad slot id, is reported
            // once as a failure and logged.
            AdLoadListener adLoadListener2 = (AdLoadListener) mediationListener;
            adLoadListener2.onFailure(activity, new AdAccount("VKNativeBanner:load exception, please check log", 2));
            MultiDispatcher.getInstance().logException(e);
        }
    }

    /**
     * Detaches the listener and drops the ad under the same lock that onLoad holds. A second call
     * finds nativeBanner null and does nothing.
     */
    @Override
    public final void destroy(Activity activity) {
        synchronized (VkNativeAdapter.this) {
            try {
                if (nativeBanner != null) {
                    nativeBanner.listener = null;
                    nativeBanner = null;
                }
            } catch (Throwable t) {
                MultiDispatcher.getInstance().logException(t);
            }
        }
    }

    /**
     * Returns what ServiceAdapter.appendEncoded makes from the VKNativeBanner@ prefix and
     * placementId; placementId is null until load has read the target.
     */
    @Override
    public final String adTag() {
        StringBuilder builder = new StringBuilder();
        builder.append("VKNativeBanner@");
        return ServiceAdapter.appendEncoded(placementId, builder);
    }
}
