/*
 * Loads a banner for a slot id taken from the server config and forwards its no-ad, click, load
 * and show events to the mediation AdLoadListener. Each forwarded event is tagged with "VK", "B"
 * and the slot id. load checks its inputs, builds and configures a VkBannerAd, attaches the
 * forwarding listener and starts loading. Every failure is reported through onAdFailed with code 2
 * and also logged. destroy detaches the listener and releases the banner, so a new load is needed
 * afterwards.
 */
package mediation.adapters;

import android.app.Activity;
import android.content.Context;

import app.click.VkAdError;
import app.dispatch.ServiceAdapter;
import app.dispatch2.MultiDispatcher;

import app.ads.AdAccount;

import purchase.PurchaseCallback;

import ads.VkBannerAd;

import errors.AdLoadError;

import admodel.AdEventInfo;
import admodel.AdRequestParams;

import callback.AdLoadListener;

import adapter.AdLoader;
import adapter.BaseAdapter;

import storage.LocalStore;

public final class VkBannerAdapter extends BaseAdapter {
	/**
	 * Set by load and cleared by destroy, so it is null before the first load and after destroy.
	 */
	public VkBannerAd bannerView;
	public PurchaseCallback serverConfig;
	/**
	 * The slot id string from serverConfig.target. It is parsed to an int for the banner and
	 * reused in the tag and in event info.
	 */
	public String slotId;

	@Override
	public final void destroy(Activity activity) {
		try {
			VkBannerAd vkb = bannerView;
			if (vkb != null) {
				// Drops the forwarding listener before destroying the banner. Any error here is
				// logged, not thrown.
				vkb.setListener(null);
				bannerView.destroy();
				bannerView = null;
			}
			MultiDispatcher dispatcher = MultiDispatcher.getInstance();
			activity.getApplicationContext();
			dispatcher.logMessage("VKBanner:destroy");
		} catch (Throwable t) {
			MultiDispatcher dispatcher = MultiDispatcher.getInstance();
			activity.getApplicationContext();
			dispatcher.logException(t);
		}
	}

	@Override
	public final String getTag() {
		StringBuilder s = new StringBuilder("VKBanner@");
		// The tag is the prefix plus the slot id as appendEncoded writes it. Before load, the slot
		// id is still null.
		return ServiceAdapter.appendEncoded(slotId, s);
	}

	@Override
	public final void load(Activity context, AdRequestParams params, AdLoader.AdLoadCallback adLoadCallback) {
		MultiDispatcher.getInstance().logMessage("VKBanner:load");
		// params itself must be non-null. A missing activity or server config is reported through
		// the callback, or throws when there is no callback.
		if (context != null && params.serverConfig != null) {
			if (adLoadCallback == null) {
				throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
			}
			// The callback must really be an AdLoadListener, or this cast throws before any
			// loading starts.
			AdLoadListener listener = (AdLoadListener) adLoadCallback;

			if (!AdTypeFlags.initialized) {
				AdTypeFlags.initialized = true;
			}

			serverConfig = params.serverConfig;
			Context appContext = context.getApplicationContext();
			try {
				// target must be a String holding an integer. A non-numeric value makes parseInt
				// throw, and the catch below reports that as a load exception.
				slotId = (String) serverConfig.target;
				bannerView = new VkBannerAd(context.getApplicationContext());
				// Auto-refresh comes from the stored flag vk_b_refresh and defaults to true when
				// unset.
				bannerView.setRefreshAd(LocalStore.getBoolean(appContext, "vk_b_refresh", true));
				bannerView.setSlotId(Integer.parseInt(slotId));
				bannerView.setListener(new VkBannerAd.VkBannerAdListener() {
					@Override
					public final void onNoAd(AdLoadError reason, VkBannerAd banner) {
						if (listener != null) {
							VkAdError err = (VkAdError) reason;
							// The reason is cast to VkAdError to read its code and message for the
							// failure text.
							listener.onAdFailed(appContext, new AdAccount("VKBanner:onNoAd errorCode:" + err.code + " " + err.message, 2));
						}
						VkAdError loggedError = (VkAdError) reason;
						MultiDispatcher.getInstance().logMessage("VKBanner:onNoAd errorCode:" + loggedError.code + " " + loggedError.message);
					}

					@Override
					public final void onClick(VkBannerAd banner) {
						if (listener != null) {
							listener.onAdClicked(appContext, new AdEventInfo("VK", "B", slotId));
						}
						MultiDispatcher.getInstance().logMessage("VKBanner:onClick");
					}

					@Override
					public final void onLoad(VkBannerAd banner) {
						if (listener != null) {
							// Only onLoad passes the activity and the banner view itself. The
							// other callbacks use the application context.
							listener.onAdLoaded(context, banner, new AdEventInfo("VK", "B", slotId));
						}
						MultiDispatcher.getInstance().logMessage("VKBanner:onLoad");
					}

					@Override
					public final void onShow(VkBannerAd banner) {
						if (listener != null) {
							listener.onAdShown(appContext);
						}
						MultiDispatcher.getInstance().logMessage("VKBanner:onShow");
					}
				});

				bannerView.load();
			} catch (Throwable e) {
				// Any setup failure, such as a bad slot id or a wrong target type, is reported
				// once and logged.
				listener.onAdFailed(appContext, new AdAccount("VKBanner:load exception, please check log", 2));
				MultiDispatcher.getInstance().logException(e);
			}
		} else if (adLoadCallback == null) {
			throw new IllegalArgumentException("VKBanner:Please check MediationListener is right.");
		} else {
			((AdLoadListener) adLoadCallback).onAdFailed(context, new AdAccount("VKBanner:Please check params is right.", 2));
		}
	}
}
