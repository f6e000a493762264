package adcallbacks;

/** What the full-screen native ad tells its owner. */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public interface AdListener {
        void onShown();
    }
}
