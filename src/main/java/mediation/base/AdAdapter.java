package mediation.base;

/**
 * The VK adapters' name for the base of a full-screen ad network's adapter ({@link adbase.AdAdapter}); adTag names the
 * adapter and its unit.
 */
public abstract class AdAdapter extends adbase.AdAdapter {

    public abstract String adTag();

    @Override
    public final String describe() {
        return adTag();
    }
}
