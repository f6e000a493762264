package app.player;

/** A player's timeline, as the playback listeners receive it. */
public final class MediaTimeline {
}
