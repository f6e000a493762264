package adapter;

/**
 * The ad mediation's loader: it hands each adapter the callback that the adapter casts to its own
 * listener type and reports to.
 */
public final class AdLoader {

    public interface AdLoadCallback {
    }
}
