package listener

/** Listeners of the app's ad managers. */
class AdListeners {
    /** Told once a full-screen ad was shown (true) or could not be (false). */
    interface AdEventListener {
        fun b(result: Boolean)
    }
}
