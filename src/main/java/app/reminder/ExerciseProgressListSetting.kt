package app.reminder

import app.prefs.PrefStore
import app.prefs.delegate.PreferenceDelegate
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KProperty

class ExerciseProgressListSetting(private val defaultValue: ArrayList<ExerciseProgressVo>, private val key: String?)
    : PreferenceDelegate<List<ExerciseProgressVo>>(false) {

    override fun getKey(): String? = key

    override fun getValue(property: KProperty<*>, prefStore: PrefStore?): List<ExerciseProgressVo> {
        return key?.let { e -> prefStore?.let {
            prefStore.prefs.getString(e, null)?.let { value ->
                ArrayList<ExerciseProgressVo>().also { list ->
                    try {
                        JSONArray(value).let { array ->
                            for (index in 0 until array.length()) {
                                array.optJSONObject(index).also {
                                    val level = it.optLong(WorkoutUtils.decodeToUtf8("",""))
                                    val day =  it.optInt(WorkoutUtils.decodeToUtf8("",""))
                                    val zone =  it.optInt(WorkoutUtils.decodeToUtf8("",""))
                                    val progress =  it.optInt(WorkoutUtils.decodeToUtf8("",""))
                                    val modifyTime =  it.optLong(WorkoutUtils.decodeToUtf8("",""))
                                    val vo = ExerciseProgressVo(level,day,zone,progress,modifyTime)
                                    // Same level, day and zone: keep the entry with the later modify time
                                    var index = -1
                                    for ( _item in list){
                                        if (_item.level == vo.level && _item.day == vo.day &&
                                            _item.zone == vo.zone){
                                            index = list.indexOf(_item)
                                            break
                                        }
                                    }
                                    if (index != -1){
                                        if (modifyTime > list[index].modifyTime){
                                            list[index] = vo
                                        }
                                    }else {
                                        list.add(vo)
                                    }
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

    override fun writeValue(property: KProperty<*>, value: List<ExerciseProgressVo>, prefEditor: PrefStore.PrefEditor) {
        prefEditor.editor.putString(key, toJson(value)).apply()
    }

    override fun saveValue(property: KProperty<*>, value: List<ExerciseProgressVo>, prefStore: PrefStore) {
        (prefStore.edit() as PrefStore.PrefEditor).editor.putString(key, toJson(value)).apply()
    }

    companion object {
        fun toJson(list: List<ExerciseProgressVo>): String {
            return try {
                JSONArray().let { array ->
                    for (i in 0 until list.size) {
                        val vo = list[i]
                        JSONObject().let { _j ->
                            _j.put(WorkoutUtils.decodeToUtf8("",""), vo.level)
                            _j.put(WorkoutUtils.decodeToUtf8("",""), vo.day)
                            _j.put(WorkoutUtils.decodeToUtf8("",""), vo.zone)
                            _j.put(WorkoutUtils.decodeToUtf8("",""), vo.progress)
                            _j.put(WorkoutUtils.decodeToUtf8("",""), vo.modifyTime)
                            array.put(i, _j)
                        }
                    }
                    array.toString()
                }
            } catch (unused: Exception) {
                ""
            }
        }
    }
}
