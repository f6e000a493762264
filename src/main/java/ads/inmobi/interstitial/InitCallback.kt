/*
 * Receives whether the InMobi SDK start succeeded, as reported by AdAccountKeys.
 */
package ads.inmobi.interstitial

interface InitCallback {
    fun onResult(success: Boolean)
}
