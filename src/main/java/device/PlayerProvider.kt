package device

/** Hands the exercise players to the app; set as PlayerConfig.provider by the Application. */
class PlayerProvider
