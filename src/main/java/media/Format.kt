package media

import android.os.Bundle

/** The format of one track, known by its id. */
class Format(@JvmField val id: String?) : BundleableItem {
    companion object {
        const val KEY_ID = "id"

        @JvmField
        val FROM_BUNDLE = BundleableItem.Creator { bundle: Bundle -> Format(bundle.getString(KEY_ID)) }
    }
}
