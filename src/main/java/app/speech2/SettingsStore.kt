/*
 * Wraps the "tts_sp" SharedPreferences, opened from device-protected storage, in a singleton with
 * typed getters and setters. Writes go through putString, putBoolean or putFloat, which lock on
 * the object and do nothing when the preferences are null. String and boolean writes use commit
 * and block until stored, while putFloat uses apply.
 */
package app.speech2

import android.content.Context
import android.content.SharedPreferences
import app.utils.moveToDeviceProtectedStorage

object SettingsStore {
    @JvmField
    val instance: SettingsStore = this

    @JvmStatic
    fun openPrefs(): SharedPreferences? {
        return AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp")
            .getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
    }

    /**
     * Reopens the preferences on every read while holding the object's lock.
     */
    val preferences: SharedPreferences?
        get() = synchronized(this) { openPrefs() }

    fun putString(prefs: SharedPreferences?, key: String?, value: String?) {
        synchronized(this) {
            if (prefs == null) return
            prefs.edit()?.putString(key, value)?.commit()
        }
    }

    val voiceLanguage: String
        get() = SettingsStore.preferences?.getString("voice_language", "") ?: ""

    fun setHasCheckedDefaultEngine(value: Boolean) {
        SettingsStore.putBoolean(SettingsStore.preferences, "has_checked_default_engine", value)
    }

    fun putBoolean(prefs: SharedPreferences?, key: String?, value: Boolean) {
        synchronized(this) {
            if (prefs == null) return
            prefs.edit()?.putBoolean(key, value)?.commit()
        }
    }

    fun save(prefs: SharedPreferences?, key: String?, value: Boolean) = putBoolean(prefs, key, value)

    fun getPrefs(): SharedPreferences? = openPrefs()

    fun putFloat(prefs: SharedPreferences?, key: String?, value: Float) {
        synchronized(this) {
            if (prefs == null) return
            prefs.edit()?.putFloat(key, value)?.apply()
        }
    }

    val engineName: String
        get() = SettingsStore.preferences?.getString("tts_engine_name", "") ?: ""

    fun setEngineName(value: String) {
        SettingsStore.putString(SettingsStore.preferences, "tts_engine_name", value)
    }

    fun setEngineLabel(value: String) {
        // Opens the preferences through openPrefs rather than the synchronized getter; the write
        // itself is still locked inside putString.
        SettingsStore.putString(SettingsStore.openPrefs(), "tts_engine_label", value)
    }

    fun setVoiceConfig(value: String) {
        SettingsStore.putString(SettingsStore.preferences, "voice_config", value)
    }

    fun setGuideShowCount(value: Int) {
        // The preferences are fetched before the lock is taken and the count is committed inside
        // it; null preferences skip the write.
        val prefs = SettingsStore.preferences
        synchronized(this) {
            if (prefs == null) return
            prefs.edit()?.putInt("nt_tts_guide_show_count", value)?.commit()
        }
    }
}
