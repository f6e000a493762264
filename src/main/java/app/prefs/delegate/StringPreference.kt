/*
 * Stores a string under one key. During a bulk edit it goes through the shared editor; otherwise
 * it is saved on its own.
 */
package app.prefs.delegate

import app.prefs.PrefStore
import kotlin.reflect.KProperty

/** A string kept under [name] in the preferences file of its settings object. */
class StringPreference(private val defaultValue: String, private val name: String, commitByDefault: Boolean) :
    PreferenceDelegate<String>(commitByDefault) {

    override fun getKey(): String = name

    /**
     * The elvis also covers an absent preferences store, so the default comes back then too.
     */
    override fun getValue(property: KProperty<*>, prefStore: PrefStore?): String =
        prefStore?.prefs?.getString(name, defaultValue) ?: defaultValue

    override fun writeValue(property: KProperty<*>, value: String, prefEditor: PrefStore.PrefEditor) {
        prefEditor.editor.putString(name, value)
    }

    override fun saveValue(property: KProperty<*>, value: String, prefStore: PrefStore) {
        // Unlike writeValue, this persists at once, committing synchronously when commitByDefault
        // is set.
        val editor = prefStore.prefs.edit().putString(name, value)
        if (commitByDefault) editor.commit() else editor.apply()
    }
}
