package util

import android.os.Bundle
import com.google.common.collect.ImmutableList
import media.BundleableItem

/** Makes lists of items again from the Bundles they were kept in. */
object BundleLists {
    @JvmStatic
    fun <T : BundleableItem> fromBundleList(creator: BundleableItem.Creator<T>, bundles: List<Bundle>): ImmutableList<T> {
        val builder = ImmutableList.builder<T>()
        for (bundle in bundles) {
            builder.add(creator.fromBundle(bundle))
        }
        return builder.build()
    }
}
