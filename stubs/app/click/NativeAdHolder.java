// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: what holds a
// native ad's loaded banner; this stand-in never loads one, so nothing makes a holder.
package app.click;

import app.config2.AdRequestData;

public final class NativeAdHolder {
    private final AdRequestData data;

    public NativeAdHolder(AdRequestData data) {
        this.data = data;
    }

    public AdRequestData getData() {
        return data;
    }

    /** The same banner, under the name that the older native ad calls. */
    public AdRequestData getAdData() {
        return data;
    }
}
