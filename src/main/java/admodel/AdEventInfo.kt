package admodel

/**
 * Which ad an event is about: the network ("A" AdMob, "VK", "IM" …), the format ("I"
 * interstitial, "RV" rewarded video, "B" banner, "NB" native banner) and the placement id.
 */
class AdEventInfo(
    @JvmField val network: String,
    @JvmField val format: String,
    @JvmField val placement: String?
) {
    override fun toString() = "$network:$format:$placement"
}
