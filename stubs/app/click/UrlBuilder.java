// Stand-in for the myTarget SDK's (com.my.target:mytarget-sdk, not served) stat tracker: the SDK sends each due stat's
// tracking URL; here no request is made.
package app.click;

import android.content.Context;

import java.util.List;

public final class UrlBuilder {
    public static final UrlBuilder INSTANCE = new UrlBuilder();

    public void trackStats(List stats, String extra, StatSource source, int kind, Context context) {
    }
}
