package media

/** A group of tracks that carry the same content in different formats. */
class TrackGroup(@JvmField val id: String, @JvmField val formats: Array<Format>) : BundleableItem {
    companion object {
        const val KEY_FORMATS = "formats"
        const val KEY_ID = "id"
    }
}
