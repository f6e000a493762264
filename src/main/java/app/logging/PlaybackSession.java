package app.logging;

/** A playback's tracks, as the playback listeners receive them. */
public final class PlaybackSession {
}
