package ads

/**
 * The kinds of ad an entry of an ad order asks for, as the request's type.
 */
object AdSlot {
    const val BANNER = 0
    const val NON_BANNER = 1
    const val INTERSTITIAL = 2
    const val VIDEO = 3
    const val SPLASH = 4
}
