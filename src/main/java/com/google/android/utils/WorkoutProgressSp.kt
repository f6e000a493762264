package com.google.android.utils

import progress.ProgressEntry
import progress.ProgressGroup

import app.utils.AppContextHolder
import utils.moveToDeviceProtectedStorage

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

    var progressMap = mutableMapOf<Long, ProgressGroup>()

    fun getProgressMap(): MutableMap<Long, ProgressGroup> {
        return try {
            val str = prefs().getString("workout_progress_set", "")
            if (progressMap.isEmpty() && !str.isNullOrEmpty()) {
                progressMap = Gson().fromJson(
                    str,
                    object : TypeToken<Map<Long, ProgressGroup>>() {}.type
                )
            }
            progressMap

        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
    }

    fun saveProgress(type: Int, planId: Long, done: Int, total: Int) {
        val percent = if (total == 0) 0 else if (done >= total) 100 else done * 100 / total
        val entry = ProgressEntry(percent, System.currentTimeMillis(), done, total)

        // 读取旧数据
        val map = getProgressMap()

        // 看有没有旧的 ProgressGroup
        val oldEntries = map[planId]?.entries ?: HashMap()

        // 在旧的基础上更新这一个 type
        oldEntries[type] = entry

        // 把合并后的 entries 组装成新的 ProgressGroup 再存回去
        val newGroup = ProgressGroup(0)
        newGroup.entries = oldEntries
        newGroup.type = type

        // 覆盖原来的
        map[planId] = newGroup

        progressMap = map

        // 落盘
        prefs().edit().putString("workout_progress_set", Gson().toJson(map)).apply()
    }
}
