package app.logging;

/** The counters or attributes a playback event carries, as the playback listeners receive them. */
public final class AppLogger {
}
