package mediation.base;

import android.app.Activity;

import adapter.AdLoader;
import admodel.AdRequestParams;

/**
 * The base of a full-screen ad network's adapter: it loads one ad for a request, tells whether it is
 * ready, shows it and releases it; adTag names the adapter and its unit.
 */
public abstract class AdAdapter {

    public abstract void load(Activity activity, AdRequestParams requestParams, AdLoader.AdLoadCallback mediationListener);

    public abstract boolean isReady();

    public abstract boolean show(Activity activity);

    public abstract void destroy(Activity activity);

    public abstract String adTag();
}
