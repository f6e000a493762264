package bk;

import android.app.Activity;

import dk.AdCallback;

/** A full-screen ad slot: loads its ad and tells the callback that waits on the load how it ended. */
public abstract class AdHelperBase {
    public AdCallback adCallback;

    public abstract void load(Activity activity);

    public static void load(AdHelperBase helper, Activity activity) {
        helper.load(activity);
    }
}
