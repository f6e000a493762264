package config

/**
 * The build's version as the ad and update requests report it; the splash screen sets it.
 */
object AppConfig {
    @JvmField
    var versionCode = 0
}
