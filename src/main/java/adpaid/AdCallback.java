package adpaid;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.admob.AdEntryTypes;
import ads.admob.RewardedLoadCallback;
import ads.admob.RewardedVideoAd;

/**
 * Reports what a shown AdMob rewarded video earned, with its unit and the place in the app that
 * asked for it.
 */
public final class AdCallback implements OnPaidEventListener {
    public final RewardedLoadCallback loadCallback;

    public AdCallback(RewardedLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        RewardedVideoAd rewardedVideoAd = loadCallback.owner;
        Bundle extra = (Bundle) rewardedVideoAd.config.extra;
        String placement = extra != null ? extra.getString("ad_position_key") : null;
        AdEntryTypes.reportPaidEvent(loadCallback.context, value, rewardedVideoAd.adUnitId, "", "AdmobVideo", placement);
    }
}
