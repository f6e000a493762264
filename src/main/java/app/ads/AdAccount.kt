package app.ads

/**
 * An ad source's account line: the id that a placement names with its kind, or, from a loader,
 * the message and kind of a failure.
 */
class AdAccount(@JvmField val message: String, @JvmField val type: Int) {
    override fun toString() = message
}
