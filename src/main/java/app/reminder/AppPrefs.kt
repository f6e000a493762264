package app.reminder

import android.content.Context
import android.content.SharedPreferences
import app.utils.AppContextHolder

/**
 * Keeps, for each setting that AppSettings writes, the time of its last change, in a
 * preferences file of its own.
 */
object AppPrefs {
    private var store: SharedPreferences? = null

    val prefs: SharedPreferences?
        get() = store

    /** This holder once the application context is there, else null. */
    fun prefStore(): AppPrefs? {
        if (store == null) {
            store = try {
                AppContextHolder.appContext.getSharedPreferences("settings_update_time", Context.MODE_PRIVATE)
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
        }
        return if (store == null) null else this
    }

    fun recordTime(key: String) {
        prefStore()?.prefs?.edit()?.putLong(key, System.currentTimeMillis())?.apply()
    }
}
