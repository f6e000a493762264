/*
 * Holds two immutable settings types, each built from a mutable Builder. A caller sets the
 * builder's public fields, then passes the builder to the constructor, which reads each field
 * once. Reassigning a builder field afterwards does not change the built object. Both types can be
 * kept in a Bundle, and their KEY_ constants name the entries.
 */
package media

import android.net.Uri
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import java.util.UUID

/** A piece of media with its settings: how to unlock it (DRM) and its subtitles. */
class MediaEntry private constructor() {
    /** How a protected piece of media gets its licence. */
    class DrmConfig(builder: Builder) : BundleableItem {
        @JvmField val schemeUuid: UUID? = builder.schemeUuid
        @JvmField val licenseUri: Uri? = builder.licenseUri
        @JvmField val requestHeaders: ImmutableMap<String, String> = builder.requestHeaders
        @JvmField val multiSession: Boolean = builder.multiSession
        @JvmField val playClearContent: Boolean = builder.playClearContent
        @JvmField val forceDefaultLicenseUri: Boolean = builder.forceDefaultLicenseUri
        @JvmField val forcedTrackTypes: ImmutableList<Int> = builder.forcedTrackTypes
        /**
         * keySetId is the same array the builder held, so changes to its contents show in both
         * objects.
         */
        @JvmField val keySetId: ByteArray? = builder.keySetId

        /** Collects a DrmConfig's values; the argument only picks this constructor. */
        class Builder(@Suppress("UNUSED_PARAMETER") unused: Int) {
            @JvmField var schemeUuid: UUID? = null
            @JvmField var licenseUri: Uri? = null
            /**
             * The defaults are empty immutable collections, so a config built from a fresh builder
             * has non-null headers and track types.
             */
            @JvmField var requestHeaders: ImmutableMap<String, String> = ImmutableMap.of()
            /**
             * Every flag starts false, so each must be set on the builder before construction to
             * take effect.
             */
            @JvmField var multiSession = false
            @JvmField var playClearContent = false
            @JvmField var forceDefaultLicenseUri = false
            @JvmField var forcedTrackTypes: ImmutableList<Int> = ImmutableList.of()
            @JvmField var keySetId: ByteArray? = null
        }

        companion object {
            /**
             * These are the Bundle entry names, one for each field; the scheme UUID is kept under
             * "scheme".
             */
            const val KEY_SCHEME_UUID = "scheme"
            const val KEY_LICENSE_URI = "license_uri"
            const val KEY_REQUEST_HEADERS = "request_headers"
            const val KEY_MULTI_SESSION = "multi_session"
            const val KEY_PLAY_CLEAR_CONTENT = "play_clear_content"
            const val KEY_FORCE_DEFAULT_LICENSE_URI = "force_default_license_uri"
            const val KEY_FORCED_TRACK_TYPES = "forced_track_types"
            const val KEY_KEY_SET_ID = "key_set_id"
        }
    }

    /** A subtitle track that comes beside the media. */
    class SubtitleConfig(builder: Builder) : BundleableItem {
        @JvmField val uri: Uri? = builder.uri
        @JvmField val mimeType: String? = builder.mimeType
        @JvmField val language: String? = builder.language
        /**
         * Selection and role flags default to 0, with no flag set, as the builder starts them.
         */
        @JvmField val selectionFlags: Int = builder.selectionFlags
        @JvmField val roleFlags: Int = builder.roleFlags
        @JvmField val label: String? = builder.label
        @JvmField val id: String? = builder.id

        /**
         * Unlike DrmConfig's builder, this one takes no argument; every field starts as null or 0.
         */
        class Builder {
            @JvmField var uri: Uri? = null
            @JvmField var mimeType: String? = null
            @JvmField var language: String? = null
            @JvmField var selectionFlags = 0
            @JvmField var roleFlags = 0
            @JvmField var label: String? = null
            @JvmField var id: String? = null
        }

        companion object {
            /**
             * These are the Bundle entry names, one for each field; KEY_ID is "id", the same as
             * Format's.
             */
            const val KEY_URI = "uri"
            const val KEY_MIME_TYPE = "mime_type"
            const val KEY_LANGUAGE = "language"
            const val KEY_SELECTION_FLAGS = "selection_flags"
            const val KEY_ROLE_FLAGS = "role_flags"
            const val KEY_LABEL = "label"
            const val KEY_ID = "id"
        }
    }
}
