package media

import android.net.Uri

/** The ads of a piece of media, in groups by the time they play at. */
class AdState private constructor() {
    /** One group of ads that play at one time: their count, URIs, states and durations. */
    class AdGroup(
        @JvmField val timeUs: Long,
        @JvmField val count: Int,
        @JvmField val originalCount: Int,
        @JvmField val states: IntArray,
        @JvmField val uris: Array<Uri>,
        @JvmField val durationsUs: LongArray,
        @JvmField val contentResumeOffsetUs: Long,
        @JvmField val isServerSideInserted: Boolean
    ) : BundleableItem {
        companion object {
            const val KEY_TIME = "time"
            const val KEY_COUNT = "count"
            const val KEY_ORIGINAL_COUNT = "original_count"
            const val KEY_URIS = "uris"
            const val KEY_STATES = "states"
            const val KEY_DURATIONS = "durations"
            const val KEY_RESUME_OFFSET = "resume_offset"
            const val KEY_SERVER_SIDE_INSERTED = "server_side_inserted"
        }
    }
}
