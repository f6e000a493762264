package app.player;

/** An error that stopped playback, as the playback listeners receive it. */
public final class PlaybackError extends Exception {
}
