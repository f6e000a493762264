package mediation.base;

import android.app.Activity;

import adapter.AdLoader;
import admodel.AdRequestParams;

/**
 * The base of a network's banner adapter: it loads one ad view for a request and hands it to the
 * loader's callback, releases the ad on destroy and names itself by adTag.
 */
public abstract class BannerAdapter {

    public abstract void load(Activity activity, AdRequestParams requestParams, AdLoader.AdLoadCallback mediationListener);

    public abstract void destroy(Activity activity);

    public abstract String adTag();
}
