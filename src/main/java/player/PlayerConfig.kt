package player

import device.PlayerProvider

/** The provider of the exercise players, set once by the Application. */
object PlayerConfig {
    @JvmField
    var provider: PlayerProvider? = null
}
