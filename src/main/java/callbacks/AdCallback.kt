package callbacks

/** Told by the app-open ad's manager whether an ad is loaded for the splash screen to show. */
interface AdCallback {
    fun setLoading(loading: Boolean)
}
