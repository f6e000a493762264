package tracking

/**
 * The tracker's hooks for Android 14 and later; App registers them once at start.
 */
object TrackerCompat {
    @JvmField
    var registered = false

    @JvmStatic
    fun register() {
        registered = true
    }
}
