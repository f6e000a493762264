package app.core

import app.config.ConfigData
import java.util.concurrent.CountDownLatch

/**
 * Holds the explore content configuration (workouts, lists and their string tables) once it is
 * loaded; readers wait on initLatch while loading runs.
 */
object AppHost {
    @JvmField
    var initLatch: CountDownLatch? = null

    @JvmField
    var config: ConfigData? = null
}
