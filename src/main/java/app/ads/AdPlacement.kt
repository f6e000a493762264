package app.ads

/**
 * Where in the app an ad slot is shown, by the key that its ad requests carry
 * ("ad_position_key"), with the kind of slot.
 */
class AdPlacement(@JvmField val positionKey: String, @JvmField val type: Int)
