package app.prefs.delegate

import app.prefs.PrefStore
import app.prefs.SettingsObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property of a settings object kept under one key of its preferences file. Inside a bulk edit
 * of the object a change goes to the open editor, else it is saved at once.
 */
abstract class PreferenceDelegate<T>(@JvmField val commitByDefault: Boolean) : ReadWriteProperty<SettingsObject, T> {
    abstract fun getKey(): String?

    abstract fun getValue(property: KProperty<*>, prefStore: PrefStore?): T

    abstract fun writeValue(property: KProperty<*>, value: T, prefEditor: PrefStore.PrefEditor)

    abstract fun saveValue(property: KProperty<*>, value: T, prefStore: PrefStore)

    override fun getValue(thisRef: SettingsObject, property: KProperty<*>): T = getValue(property, thisRef.prefStore)

    override fun setValue(thisRef: SettingsObject, property: KProperty<*>, value: T) {
        val editor = if (thisRef.inBulkEdit) thisRef.bulkEditor else null
        if (editor != null) writeValue(property, value, editor) else saveValue(property, value, thisRef.prefStore!!)
    }
}
