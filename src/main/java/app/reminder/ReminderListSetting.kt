package app.reminder

import app.prefs.PrefStore
import app.prefs.delegate.PreferenceDelegate
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import org.json.JSONArray
import kotlin.reflect.KProperty

class ReminderListSetting(private val defaultValue: ArrayList<ReminderItem>,
                          private val key: String?, autoCommit: Boolean) :
        PreferenceDelegate<List<ReminderItem>>(autoCommit) {

    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, prefStore: PrefStore?): List<ReminderItem> {
        return key?.let { e -> prefStore?.let {
            prefStore.prefs.getString(e, null)?.let { value ->
                ArrayList<ReminderItem>().also { list ->
                    try {
                        JSONArray(value).let { array ->
                            for (c in 0 until array.length()) {
                                list.add(ReminderItem(array.optJSONObject(c)))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        } ?: defaultValue

    }

    override fun writeValue(property: KProperty<*>, value: List<ReminderItem>, prefEditor: PrefStore.PrefEditor) {
        prefEditor.editor.putString(key, toJson2(value)).apply()
    }

    override fun saveValue(property: KProperty<*>, value: List<ReminderItem>, prefStore: PrefStore) {
        (prefStore.edit() as PrefStore.PrefEditor).editor.putString(key, toJson2(value)).apply()
    }

    companion object {
        fun toJson2(list: List<ReminderItem>): String {
            return try {
                JSONArray().let { array ->
                    for (i in 0 until list.size) {
                        val vo = list[i]
                        array.put(i, vo.toJson())
                    }
                    array.toString()
                }
            } catch (unused: Exception) {
                ""
            }
        }
    }
}
