/*
 * Reads the explore_settings preferences; a missing key gives an empty string, never null.
 */
package explore

import android.content.Context

/** The explore feature's settings. */
object ExploreSettings {
    @JvmStatic
    fun getString(context: Context, key: String): String =
        context.getSharedPreferences("explore_settings", Context.MODE_PRIVATE).getString(key, "") ?: ""
}
