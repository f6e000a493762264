package app.click

import android.content.Context
import android.content.SharedPreferences

/**
 * The SDK flags, kept in their own shared preferences.
 */
class SdkFlags(private val prefs: SharedPreferences) {

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        fun get(context: Context): SdkFlags =
            SdkFlags(context.getSharedPreferences("sdk_flags", Context.MODE_PRIVATE))
    }
}

/** The flags stored when none were set: none. */
object SdkFlagDefaults {
    const val value: String = ""
}
