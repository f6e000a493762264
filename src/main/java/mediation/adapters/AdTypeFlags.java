/*
 * Holds the fully qualified names of six adapter classes, computed once when the class loads. It
 * also holds a process-wide flag that the banner, interstitial and native banner adapters set to
 * true when they load.
 */
package mediation.adapters;

public final class AdTypeFlags {
    public static final String bannerAdapterName = VkBannerAdapter.class.getName();
    public static final String appOpenAdapterName = VkAppOpenAdapter.class.getName();
    public static final String nativeBannerAdapterName = VkNativeBannerAdapter.class.getName();
    public static final String nativeAdapterName = VkNativeAdapter.class.getName();
    public static final String interstitialAdapterName = VkInterstitialAdapter.class.getName();
    public static final String rewardedAdapterName = VkRewardedAdapter.class.getName();
    public static boolean initialized = false;
}
