package app.player;

/** The settings a player is built with. */
public final class PlayerConfig {
}
