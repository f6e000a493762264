/*
 * Loads an interstitial for a slot id and forwards its events to the InterstitialMediationCallback
 * with "VK", "I" and the slot id. load rejects missing inputs, and it also fails at once when
 * AppUtils.isVoiceMuted reports the activity muted. Otherwise it creates the ad, attaches the
 * forwarding listener and starts loading. The loaded flag and the ad reference together decide
 * isReady and whether show displays anything. show opens an AdManager session with beginShow,
 * which is closed with endShow on dismiss, on a failed show, or on an exception. destroy, isReady
 * and show lock the adapter, but load and the callbacks do not.
 */
package mediation.adapters;

import android.app.Activity;

import app.click.VkAdError;
import app.dispatch.ServiceAdapter;
import app.dispatch2.MultiDispatcher;
import app.util.AdManager;

import common.AppUtils;

import app.ads.AdAccount;

import ads.VkInterstitialAd;

import errors.AdLoadError;

import admodel.AdEventInfo;
import admodel.AdRequestParams;

import callback.InterstitialMediationCallback;

import adapter.AdLoader;
import adapter.InterstitialAdapter;

public final class VkInterstitialAdapter extends InterstitialAdapter {
	public VkInterstitialAd interstitialAd;
	public String slotId;
	/**
	 * True only between this request's onLoad and the next load or show, so each load can be shown
	 * at most once.
	 */
	public boolean loaded = false;

	@Override
	public final void destroy(Activity activity) {
		// Shares the adapter lock with isReady and show, so destroy cannot run while either of
		// them holds it.
		synchronized (this) {
			try {
				if (interstitialAd != null) {
					interstitialAd.listener = null;
					interstitialAd.destroy();
					interstitialAd = null;
				}
				MultiDispatcher.getInstance().logMessage("VKInterstitial:destroy");
			} catch (Throwable e) {
				MultiDispatcher.getInstance().logException(e);
			}
		}
	}

	@Override
	public final String getTag() {
		StringBuilder s = new StringBuilder("VKInterstitial@");
		return ServiceAdapter.appendEncoded(slotId, s);
	}

	@Override
	public final void load(Activity activity, AdRequestParams params, AdLoader.AdLoadCallback adLoadCallback) {
		MultiDispatcher.getInstance().logMessage("VKInterstitial:load");
		if (activity != null && params.serverConfig != null) {
			if (adLoadCallback == null) {
				throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
			}
			final InterstitialMediationCallback interstitialMediationCallback = (InterstitialMediationCallback) adLoadCallback;
			// The muted check returns before loaded is reset or a new ad is made, so the previous
			// ad and flag stay as they were.
			if (AppUtils.isVoiceMuted(activity)) {
				interstitialMediationCallback.onAdFailed(activity, new AdAccount("VKInterstitial:not support mute!", 2));
				return;
			}

			if (!AdTypeFlags.initialized) {
				AdTypeFlags.initialized = true;
			}

			try {
				// Reset first so that isReady stays false until this request's onLoad arrives.
				loaded = false;
				this.slotId = (String) params.serverConfig.target;
				// parseInt needs a numeric slot id. A NumberFormatException lands in the catch and
				// is reported as a load exception.
				interstitialAd = new VkInterstitialAd(Integer.parseInt(this.slotId), activity.getApplicationContext());
				interstitialAd.listener = new VkInterstitialAd.VkInterstitialAdListener() {
					@Override
					public final void onClick(VkInterstitialAd interstitialAd) {
						if (interstitialMediationCallback != null) {
							interstitialMediationCallback.onAdClicked(activity, new AdEventInfo("VK", "I", slotId));
						}
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onClick");
					}

					@Override
					public final void onDismiss(VkInterstitialAd interstitialAd) {
						// Dismiss and a failed show both close the session begun in show and
						// report the ad as closed, so the caller sees a close either way.
						AdManager.getInstance().endShow(activity);
						if (interstitialMediationCallback != null) {
							interstitialMediationCallback.onAdClosed(activity);
						}
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onDismiss");
					}

					@Override
					public final void onDisplay(VkInterstitialAd interstitialAd) {
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onDisplay");
						if (interstitialMediationCallback != null) {
							interstitialMediationCallback.onAdShown(activity);
						}
					}

					@Override
					public final void onFailedToShow(VkInterstitialAd interstitialAd) {
						AdManager.getInstance().endShow(activity);
						if (interstitialMediationCallback != null) {
							interstitialMediationCallback.onAdClosed(activity);
						}
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onFailedToShow");
					}

					@Override
					public final void onLoad(VkInterstitialAd interstitialAd) {
						if (interstitialMediationCallback != null) {
							// onAdLoaded gets a null view because the interstitial is displayed
							// through show, not through a view.
							loaded = true;
							interstitialMediationCallback.onAdLoaded(activity, null, new AdEventInfo("VK", "I", slotId));
						}
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onLoad");
					}

					@Override
					public final void onNoAd(AdLoadError reason, VkInterstitialAd interstitialAd) {
						if (interstitialMediationCallback != null) {
							VkAdError err = (VkAdError) reason;
							interstitialMediationCallback.onAdFailed(activity, new AdAccount("VKInterstitial:onNoAd errorCode:" + err.code + " " + err.message, 2));
						}
						VkAdError loggedError = (VkAdError) reason;
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onNoAd errorCode:" + loggedError.code + " " + loggedError.message);
					}

					@Override
					public final void onVideoCompleted(VkInterstitialAd interstitialAd) {
						// Video completion is only logged and not forwarded.
						MultiDispatcher.getInstance().logMessage("VKInterstitial:onVideoCompleted");
					}
				};

				interstitialAd.load();
			} catch (Throwable e) {
				interstitialMediationCallback.onAdFailed(activity, new AdAccount("VKInterstitial:load exception, please check log", 2));
				MultiDispatcher.getInstance().logException(e);
			}
		} else if (adLoadCallback == null) {
			throw new IllegalArgumentException("VKInterstitial:Please check MediationListener is right.");
		} else {
			((InterstitialMediationCallback) adLoadCallback).onAdFailed(activity, new AdAccount("VKInterstitial:Please check params is right.", 2));
		}
	}

	@Override
	public final boolean isReady() {
		synchronized (this) {
			// Ready requires both a live ad and a completed load. After destroy or a show, this
			// returns false.
			if (interstitialAd == null || !loaded) {
				return false;
			}
			return true;
		}
	}

	@Override
	public final void show(Activity activity, InterstitialAdapter.AdEventListener adEventListener) {
		synchronized (this) {
			boolean show = false;
			try {
				if (interstitialAd != null && loaded) {
					// The session opens before display starts. loaded is cleared before show, so a
					// second show call on the same load does nothing.
					AdManager.getInstance().beginShow(activity);
					loaded = false;
					interstitialAd.show();
					show = true;
				}
			} catch (Throwable th) {
				// An exception from beginShow or show closes the session here and leaves show
				// false.
				th.printStackTrace();
				AdManager.getInstance().endShow(activity);
			}
			// The listener always gets a result, which is false when the ad was not ready or
			// showing threw.
			adEventListener.onShowResult(show);
		}
	}
}
