// Stand-in for an ad placement's loader (an ad network is not rebuilt): a load request fills nothing.
package adregistry;

public final class AdLoader<T> {
    public final String placement;

    public AdLoader(String placement) {
        this.placement = placement;
    }

    public void load(String reason) {
    }
}
