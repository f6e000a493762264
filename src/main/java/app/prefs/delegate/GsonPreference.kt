/*
 * Stores a value as JSON under one key and reads it back with the same reflected type. Inside a
 * bulk edit the write goes to the shared editor; otherwise it is saved on its own.
 */
package app.prefs.delegate

import app.prefs.PrefStore
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/** A value of [type] kept as JSON under [name] in the preferences file of its settings object. */
class GsonPreference<T>(
    private val type: Type,
    private val defaultValue: T,
    private val name: String,
    commitByDefault: Boolean
) : PreferenceDelegate<T>(commitByDefault) {

    override fun getKey(): String = name

    override fun getValue(property: KProperty<*>, prefStore: PrefStore?): T {
        val json = prefStore?.prefs?.getString(name, null) ?: return defaultValue
        // A missing key and JSON that parses to null both give the default.
        return Gson().fromJson<T>(json, type) ?: defaultValue
    }

    override fun writeValue(property: KProperty<*>, value: T, prefEditor: PrefStore.PrefEditor) {
        prefEditor.editor.putString(name, Gson().toJson(value, type))
    }

    override fun saveValue(property: KProperty<*>, value: T, prefStore: PrefStore) {
        val editor = prefStore.prefs.edit().putString(name, Gson().toJson(value, type))
        // commitByDefault picks a synchronous commit over a background apply.
        if (commitByDefault) editor.commit() else editor.apply()
    }
}
