package app.prefs.delegate

import android.content.Context
import app.prefs.SettingsObject
import app.utils.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A boolean kept under name in the preferences file of the settings object that holds it; false
 * until it is first set.
 */
class BooleanPreference(private val name: String) : ReadWriteProperty<SettingsObject, Boolean> {

    override fun getValue(thisRef: SettingsObject, property: KProperty<*>): Boolean =
        AppContextHolder.getAppContext().getSharedPreferences(thisRef.key, Context.MODE_PRIVATE).getBoolean(name, false)

    override fun setValue(thisRef: SettingsObject, property: KProperty<*>, value: Boolean) {
        AppContextHolder.getAppContext().getSharedPreferences(thisRef.key, Context.MODE_PRIVATE)
            .edit().putBoolean(name, value).apply()
    }
}
