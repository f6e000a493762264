// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: the error that
// a load reports, with its code and message.
package app.click;

import vk.errors.AdLoadError;

public final class VkAdError implements AdLoadError {
    public final int code;
    public final String message;

    public VkAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** What every load of this stand-in ends with: no ad for the slot. */
    public static VkAdError noAd() {
        return new VkAdError(1, "No ad");
    }
}
