package resources;

/** Loads resources; a Releasable is told when what it holds is let go. */
public final class ResourceLoader {
    public interface Releasable {
        void release();
    }
}
