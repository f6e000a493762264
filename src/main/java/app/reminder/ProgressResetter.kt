package app.reminder

import android.content.Context
import common.AppUtils
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo

object ProgressResetter {

    fun resetProgress(context: Context){
        val list = listOf(0, 1)
        for (index in list){
            val key = AppUtils.buildKey(index)
            val editor = AppSettings.getPreferences(context).edit()
            editor.putInt(key, 0)
            editor.commit()
            val prefs = AppPrefs.prefStore()?.prefs!!
            val prefsEditor = prefs.edit()
            prefsEditor.putLong(key, System.currentTimeMillis())
            prefsEditor.apply()
            val progressList: List<ExerciseProgressVo> = ExerciseProgressStore.progressStore
            val time = System.currentTimeMillis()
            for (vo in progressList){
                vo.progress = 0
                vo.modifyTime = time
            }
            // Write inside a bulk edit so the change is committed once
            ExerciseProgressStore.beginBulkEdit()
            try {
                ExerciseProgressStore.progressStore = progressList
            } catch (e: Exception) {
                ExerciseProgressStore.bulkEditor = null
                ExerciseProgressStore.inBulkEdit = false
                throw e
            }
            ExerciseProgressStore.bulkEditor?.commit()
            ExerciseProgressStore.inBulkEdit = false
            AppUtils.loadProgressCache(false)
        }

    }
}
