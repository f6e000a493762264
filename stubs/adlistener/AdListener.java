// Stand-in for the ad mediation library's listener of a load (adlistener.AdListener), which the first commit lacks:
// what an ad container tells the manager that loads through it.
package adlistener;

import android.content.Context;

import admodel.AdEventInfo;
import app.ads.AdAccount;

public interface AdListener {
    void onAdLoaded(AdEventInfo eventInfo);

    void onAdImpression(AdEventInfo eventInfo);

    void onAdFailed(AdAccount adAccount);

    void onAdShown();

    void onAdClosed(Context context);
}
