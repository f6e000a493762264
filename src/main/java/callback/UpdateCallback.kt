package callback

/** Run on the main thread once updateData has published the insight lists. */
typealias UpdateCallback = () -> Unit
