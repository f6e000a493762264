package prefs

import android.content.Context
import android.content.SharedPreferences
import app.reminder.AppSettings

/** The purchase pages' settings, kept in the app's preferences file. */
object PrefsUtils {
    /** Whether a closed purchase page offers the paywall again; on unless set. */
    const val KEY_SHOW_PAYWALL = "show_paywall"

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = AppSettings.getPrefs(context)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        getPrefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        getPrefs(context).edit().putString(key, value).apply()
    }
}
