package mediation

/**
 * The Ad Manager adapter's name for the base of a full-screen ad source ([adbase.AdAdapter]); isLoaded tells whether
 * it is ready.
 */
abstract class AdAdapter : adbase.AdAdapter() {
    abstract fun isLoaded(): Boolean

    final override fun isReady(): Boolean = isLoaded()
}
