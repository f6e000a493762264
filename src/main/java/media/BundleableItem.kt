package media

import android.os.Bundle

/** An item that is kept in a Bundle and made again from it by its creator. */
interface BundleableItem {
    fun interface Creator<T : BundleableItem> {
        fun fromBundle(bundle: Bundle): T
    }
}
