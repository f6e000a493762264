package app.player;

/** The format of a track, as the analytics listener receives it. */
public final class TrackFormat {
}
