package app.tasks;

/** A media period's timer; its listener names the period in the playback listeners' events. */
public final class CountdownTimer {
    public static final class ConfigListener {
    }
}
