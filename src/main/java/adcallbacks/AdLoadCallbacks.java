package adcallbacks;

/** What a full-screen ad tells the screen that waits for it to load. */
public final class AdLoadCallbacks {
    private AdLoadCallbacks() {
    }

    public interface AdLoadListener {
        void onResult(boolean loaded);
    }
}
