// Stand-in for the ad mediation library's request list (adlist.AdList), which the first commit lacks: the app's list
// of ad requests, with the listener that hears how their load went.
package adlist;

import adlistener.AdListener;

public class AdList extends app.ads.AdList {
    public final AdListener listener;

    public AdList(AdListener listener) {
        this.listener = listener;
    }
}
