package app.reminder

import app.prefs.PrefStore
import app.prefs.delegate.PreferenceDelegate
import org.json.JSONArray
import app.workout.WorkoutUtils
import kotlin.reflect.KProperty

class LongListSetting(private val defaultValue: ArrayList<Long>, private val key: String?)
    : PreferenceDelegate<List<Long>>(false) {

    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, prefStore: PrefStore?)
                : List<Long> {
        return key?.let { e -> prefStore?.let {
            prefStore.prefs.getString(e, null)?.let { value ->
                ArrayList<Long>().also { list ->
                    try {
                        JSONArray(value).let { array ->
                            for (c in 0 until array.length()) {
                                array.optLong(c).let {
                                    list.add(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        } ?: defaultValue

    }

    override fun writeValue(property: KProperty<*>, value: List<Long>, prefEditor: PrefStore.PrefEditor) {
        prefEditor.editor.putString(key, toJson(value)).apply()
    }

    override fun saveValue(property: KProperty<*>, value: List<Long>, prefStore: PrefStore) {
        (prefStore.edit() as PrefStore.PrefEditor).editor.putString(key, toJson(value)).apply()
    }

    companion object {
        fun toJson(list: List<Long>): String {
            return try {
                JSONArray().let { array ->
                    for (i in 0 until list.size) {
                        val vo = list[i]
                        array.put(i, vo.toLong())
                    }
                    array.toString()
                }
            } catch (unused: Exception) {
                ""
            }
        }
    }
}
