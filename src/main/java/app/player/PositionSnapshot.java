package app.player;

/** A player's position at one moment, as the playback dispatchers receive it. */
public final class PositionSnapshot {
}
