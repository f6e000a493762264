package adshow;

/** What a full-screen ad tells the screen that waits for it to show. */
public final class AdShowCallbacks {
    private AdShowCallbacks() {
    }

    public interface AdShowListener {
        void onResult(boolean shown);
    }
}
