// Stand-in for the VK ad SDK (myTarget, here under renamed packages), which the registry does not serve: a native
// banner's load settings: how its media is cached and its request's custom parameters.
package app.click;

public final class ModelExtras {
    public int cacheMode;
    public final CustomParams customParams = new CustomParams();

    public static final class CustomParams {
        public int callTimeout;
    }
}
