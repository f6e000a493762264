package app.player;

/** Told of a player's events; the analytics listener is one. */
public interface PlayerListener {
}
