package app.player;

/** A player's playback parameters, as the playback listeners receive them. */
public final class PlaybackSettings {
}
