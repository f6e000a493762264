package listener

/**
 * The listeners that a full-screen ad tells how it went.
 */
class AdListeners {
    /** Told whether the ad was shown (true) or not (false). */
    interface AdEventListener {
        fun b(result: Boolean)
    }
}
