package provider

/** Holds the cache of the workouts being loaded. */
class CacheProvider {
    @JvmField
    var cache: Any? = null

    companion object {
        @JvmField
        var instance: CacheProvider? = null
    }
}
