package app.prefs

import android.content.Context
import app.prefs.delegate.PreferenceDelegate
import app.utils.AppContextHolder
import kotlin.reflect.KProperty

/**
 * A group of settings kept in one preferences file, named by [key]. Its delegated properties
 * read and write that file; between [beginBulkEdit] and the commit of [bulkEditor] their changes
 * go to one editor.
 */
abstract class SettingsObject {
    abstract val key: String

    val prefContext: ContextProvider get() = ContextProvider

    var bulkEditor: PrefStore.PrefEditor? = null
    var inBulkEdit = false

    val prefStore: PrefStore?
        get() = PrefStore(prefContext.getContext().getSharedPreferences(key, Context.MODE_PRIVATE))

    fun beginBulkEdit() {
        inBulkEdit = true
        bulkEditor = prefStore!!.edit() as PrefStore.PrefEditor
    }

    fun readString(name: String): String = prefStore!!.prefs.getString(name, "") ?: ""

    /** The stored string, or null where none is stored. */
    fun getString(name: String): String? = prefStore!!.prefs.getString(name, null)

    fun writeString(name: String, value: String, commit: Boolean) {
        val editor = prefStore!!.prefs.edit().putString(name, value)
        if (commit) editor.commit() else editor.apply()
    }

    fun intPreference(defaultValue: Int, name: String): PreferenceDelegate<Int> =
        object : PreferenceDelegate<Int>(false) {
            override fun getKey(): String = name

            override fun getValue(property: KProperty<*>, prefStore: PrefStore?): Int =
                prefStore?.prefs?.getInt(name, defaultValue) ?: defaultValue

            override fun writeValue(property: KProperty<*>, value: Int, prefEditor: PrefStore.PrefEditor) {
                prefEditor.editor.putInt(name, value)
            }

            override fun saveValue(property: KProperty<*>, value: Int, prefStore: PrefStore) {
                prefStore.prefs.edit().putInt(name, value).apply()
            }
        }

    /** The application context, as the settings objects reach it. */
    object ContextProvider {
        fun getContext(): Context = AppContextHolder.getAppContext()
    }
}
