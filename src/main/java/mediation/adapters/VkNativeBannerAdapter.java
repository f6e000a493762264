/*
 * Loads a native ad for a slot id and turns it into a ready-made banner view for the
 * AdLoadListener. load reads optional layout ids and an ad-choices position from the server
 * config's extra Bundle. It then creates a VkNativeAd, sets both its mode fields to 1, attaches a
 * listener and starts loading. When onLoad arrives, it inflates the content layout and fills in
 * title, description and call-to-action. It adds a square media view, registers these views with
 * the native ad and wraps the result in the root layout. Only a built view is reported as loaded;
 * every other outcome becomes onAdFailed. View building and destroy lock the adapter, so once
 * destroy clears nativeAd, a later onLoad reports failure.
 */
package mediation.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.VkAdError;
import app.config2.AdRequestData;
import app.dispatch.ServiceAdapter;
import app.dispatch2.MultiDispatcher;

import app.ads.AdAccount;

import purchase.PurchaseCallback;

import errors.AdLoadError;

import nativeads.VkNativeAd;

import views.NativeMediaView;

import admodel.AdEventInfo;
import admodel.AdRequestParams;

import callback.AdLoadListener;

import adapter.AdLoader;
import adapter.BaseAdapter;

import storage.LocalStore;

import java.util.ArrayList;

public final class VkNativeBannerAdapter extends BaseAdapter {
	public VkNativeAd nativeAd;
	public PurchaseCallback serverConfig;
	public String slotId;
	/**
	 * The placement passed to the native ad. It is 0 unless the extra supplies
	 * ad_choices_position.
	 */
	public int adChoicesPosition = 0;
	/**
	 * The content layout. When an extra Bundle is present, its layout_id value replaces this one;
	 * rootLayoutId is handled the same way with root_layout_id.
	 */
	public int layoutId = 2131558462;
	public int rootLayoutId = 2131558463;

	@Override
	public final void destroy(Activity activity) {
		synchronized (this) {
			try {
				// Only detaches the listener and drops the reference. onLoad checks that null
				// reference under the same lock.
				if (nativeAd != null) {
					nativeAd.listener = null;
					nativeAd = null;
				}
			} catch (Throwable e) {
				MultiDispatcher.getInstance().logException(e);
			}
		}
	}

	@Override
	public final String getTag() {
		final StringBuilder s = new StringBuilder("VKNativeBanner@");
		return ServiceAdapter.appendEncoded(slotId, s);
	}

	@Override
	public final void load(final Activity activity, AdRequestParams params, final AdLoader.AdLoadCallback adLoadCallback) {
		MultiDispatcher.getInstance().logMessage("VKNativeBanner:load");
		// params must be non-null. A missing activity or server config becomes a failure report,
		// or an exception when there is no callback.
		if (activity != null && params.serverConfig != null) {
			if (adLoadCallback == null) {
				throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
			}
			final AdLoadListener adLoadListener = (AdLoadListener) adLoadCallback;
			if (!AdTypeFlags.initialized) {
				AdTypeFlags.initialized = true;
			}

			try {
				serverConfig = params.serverConfig;
				// extra must be a Bundle when present. A missing key falls back to the same
				// constant the field starts with, so a Bundle holding only layout_id sets
				// ad_choices_position to 0.
				if (serverConfig.extra != null) {
					layoutId = ((Bundle) serverConfig.extra).getInt("layout_id", 2131558462);
					adChoicesPosition = ((Bundle) serverConfig.extra).getInt("ad_choices_position", 0);
					rootLayoutId = ((Bundle) serverConfig.extra).getInt("root_layout_id", 2131558463);
				}
				this.slotId = (String) serverConfig.target;
				VkNativeAd vk = new VkNativeAd(Integer.parseInt(this.slotId), activity.getApplicationContext());
				nativeAd = vk;
				vk.adConfig.mode = 1;
				vk.adConfig.options.mode = 1;
				// Uses the position just read, so a value from the extra applies to this request.
				vk.adChoicesPlacement = adChoicesPosition;

				vk.listener = new VkNativeAd.VkNativeAdListener() {
					@Override
					public final void onShow() {
						MultiDispatcher.getInstance().logMessage("VKNativeBanner:onShow");
						if (adLoadListener != null) {
							adLoadListener.onAdShown(activity);
						}
					}

					@Override
					public final void onClick() {
						MultiDispatcher.getInstance().logMessage("VKNativeBanner:onClick");
						if (adLoadListener != null) {
							adLoadListener.onAdClicked(activity, new AdEventInfo("VK", "NB", slotId));
						}
					}

					@Override
					public final void onNoAd(AdLoadError reason) {
						if (adLoadListener != null) {
							VkAdError err = (VkAdError) reason;
							adLoadListener.onAdFailed(activity, new AdAccount("VKNativeBanner:onNoAd errorCode:" + err.code + " " + err.message, 2));
						}
						VkAdError loggedError = (VkAdError) reason;
						MultiDispatcher.getInstance().logMessage("VKNativeBanner:onNoAd errorCode:" + loggedError.code + " " + loggedError.message);
					}

					@Override
					public final void onLoad(AdRequestData ad) {
						View adView = null;
						// Holds the adapter lock so destroy cannot clear nativeAd while the view
						// is being built and registered.
						synchronized (VkNativeBannerAdapter.this) {
							if (nativeAd != null) {
								try {
									AdRequestData adData = nativeAd.engine == null ? null : nativeAd.engine.getAdData();
									// A view is built only when the joined title and description
									// are not empty by LocalStore.isEmpty; otherwise adView stays
									// null and the load is reported as a getAdView failure.
									if (!LocalStore.isEmpty(adData.title + adData.description)) {
										TextView adTitleView;
										TextView adDescriptionView;
										Button ctaButton;
										final View v2 = LayoutInflater.from(activity).inflate(layoutId, null);
										adTitleView = v2.findViewById(2131361938);
										adDescriptionView = v2.findViewById(2131361923);
										ctaButton = v2.findViewById(2131361911);
										((ImageView) v2.findViewById(2131361930)).setVisibility(8);
										LinearLayout adMediaLayout = v2.findViewById(2131361929);
										adMediaLayout.setVisibility(0);
										adTitleView.setText(adData.title);
										adDescriptionView.setText(adData.description);
										ctaButton.setText(adData.ctaText);
										NativeMediaView adMediaView = new NativeMediaView(activity);
										// The media view is a square whose side is this dimension
										// resource in pixels.
										int mediaSize = activity.getResources().getDimensionPixelSize(2131165269);
										adMediaLayout.addView(adMediaView, new LinearLayout.LayoutParams(mediaSize, mediaSize));
										ArrayList<View> arrayList = new ArrayList<>();
										arrayList.add(adTitleView);
										arrayList.add(adDescriptionView);
										arrayList.add(ctaButton);
										arrayList.add(adMediaView);
										// Registers the content view with the native ad, together
										// with title, description, button and media view.
										nativeAd.registerView(v2, arrayList);
										// The content view is nested in the root layout's
										// container, and the root is what the listener receives.
										final View inflate = LayoutInflater.from(activity).inflate(rootLayoutId, null);
										((LinearLayout) inflate.findViewById(2131361935)).addView(v2);
										adView = inflate;
									}
								} catch (Throwable t) {
									MultiDispatcher.getInstance().logException(t);
								}
							}
						}

						// Reporting runs outside the lock, after building has either produced a
						// view or not.
						if (adLoadListener != null) {
							if (adView != null) {
								adLoadListener.onAdLoaded(activity, adView, new AdEventInfo("VK", "NB", slotId));
								MultiDispatcher.getInstance().logMessage("VKNativeBanner:onLoad");
							} else {
								adLoadListener.onAdFailed(activity, new AdAccount("VKNativeBanner:getAdView failed", 2));
							}
						}
					}
				};
				vk.load();
			} catch (Throwable e) {
				// Setup failures, such as a non-numeric slot id or a wrong extra type, are
				// reported once and logged.
				adLoadListener.onAdFailed(activity, new AdAccount("VKNativeBanner:load exception, please check log", 2));
				MultiDispatcher.getInstance().logException(e);
			}
		} else if (adLoadCallback == null) {
			throw new IllegalArgumentException("VKNativeBanner:Please check MediationListener is right.");
		} else {
			((AdLoadListener) adLoadCallback).onAdFailed(activity, new AdAccount("VKNativeBanner:Please check params is right.", 2));
		}
	}
}
