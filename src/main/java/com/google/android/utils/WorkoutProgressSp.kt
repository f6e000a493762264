/*
 * Keeps workout progress for each plan as one JSON map in a device-protected preferences file,
 * with an in-memory cache. getProgressMap fills the cache from the JSON only while the cache is
 * empty. saveProgress computes a percentage and merges one type's DayProgress into the plan's
 * existing days. It then replaces the plan's WorkoutProgress, updates the cache and writes the
 * whole map back.
 */
package com.google.android.utils

import progress.DayProgress
import progress.WorkoutProgress

import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object WorkoutProgressSp {

    fun prefs(): SharedPreferences {
        val context = AppContextHolder.getAppContext()
        return context.moveToDeviceProtectedStorage("workout_progress_sp")
            .getSharedPreferences("workout_progress_sp", Context.MODE_PRIVATE)
    }

    /**
     * Renames the generated getter so it does not clash on the JVM with getProgressMap().
     */
    @get:JvmName("cachedProgressMap")
    var progressMap = mutableMapOf<Long, WorkoutProgress>()

    fun getProgressMap(): MutableMap<Long, WorkoutProgress> {
        return try {
            val str = prefs().getString("workout_progress_set", "")
            // Once the cache holds any entry, later calls return it without re-reading the stored
            // JSON.
            if (progressMap.isEmpty() && !str.isNullOrEmpty()) {
                progressMap = Gson().fromJson(
                    str,
                    object : TypeToken<Map<Long, WorkoutProgress>>() {}.type
                )
            }
            progressMap

        } catch (e: Exception) {
            e.printStackTrace()
            // On a parse or read failure, the caller gets a fresh map that is not the cache.
            HashMap()
        }
    }

    fun saveProgress(type: Int, planId: Long, done: Int, total: Int) {
        // Integer percent: 3 of 4 gives 75, 1 of 3 gives 33, done above total gives 100, and a
        // total of 0 gives 0.
        val percent = if (total == 0) 0 else if (done >= total) 100 else done * 100 / total
        val entry = DayProgress(percent, System.currentTimeMillis(), done, total)

        // 读取旧数据
        val map = getProgressMap()

        // 看有没有旧的 WorkoutProgress
        val oldEntries = map[planId]?.days ?: HashMap()

        // 在旧的基础上更新这一个 type
        oldEntries[type] = entry

        // 把合并后的 entries 组装成新的 WorkoutProgress 再存回去
        val newGroup = WorkoutProgress(0)
        newGroup.days = oldEntries
        newGroup.type = type

        // 覆盖原来的
        map[planId] = newGroup

        progressMap = map

        // 落盘
        prefs().edit().putString("workout_progress_set", Gson().toJson(map)).apply()
    }
}
