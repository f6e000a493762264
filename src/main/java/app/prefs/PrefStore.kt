package app.prefs

import android.content.SharedPreferences

/** The preferences file of one settings object; its editor keeps the plain editor at hand. */
class PrefStore(@JvmField val prefs: SharedPreferences) {
    fun edit(): SharedPreferences.Editor = PrefEditor(prefs.edit())

    class PrefEditor(@JvmField val editor: SharedPreferences.Editor) : SharedPreferences.Editor by editor
}
