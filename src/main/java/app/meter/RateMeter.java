package app.meter;

/** Measures a transfer rate; its listener is told of the measurements. */
public final class RateMeter {
    public interface Listener {
    }
}
