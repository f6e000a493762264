package adapter;

import android.app.Activity;

import admodel.AdRequestParams;

/**
 * The base of a mediation network's adapter: it loads one ad for a request and reports to the
 * loader's callback, names itself by its tag and releases the ad on destroy.
 */
public abstract class BaseAdapter {

    public abstract void load(Activity activity, AdRequestParams params, AdLoader.AdLoadCallback adLoadCallback);

    public abstract void destroy(Activity activity);

    public abstract String getTag();
}
