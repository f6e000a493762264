// Stand-in for the ad mediation library's adapter (adloader.AdAdapter), which the first commit lacks: a loaded ad.
package adloader;

public abstract class AdAdapter {
    public abstract boolean isLoaded();
}
