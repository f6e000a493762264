/*
 * Holds an ad's source, type and ID, with an optional untyped order.
 */
package app.adinfo

data class AdInfo(
    val adSource: String,
    val adType: String,
    val adID: String,
    val adOrder: Any? = null
)
