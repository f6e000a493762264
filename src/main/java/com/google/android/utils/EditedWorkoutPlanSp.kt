/*
 * Reads the saved action list for one plan and type from its own device-protected
 * SharedPreferences file. The list is decoded from JSON with Gson.
 */
package com.google.android.utils

import app.utils.AppContextHolder
import app.utils.moveToDeviceProtectedStorage
import com.google.gson.Gson
import com.google.gson.avo.ActionListVo
import com.google.gson.reflect.TypeToken

import android.content.Context

class EditedWorkoutPlanSp(planId: Long, type: Int) {

    /**
     * Serves as both the preferences file name and the key prefix; for example, planId 5 and type
     * 2 give "custom_workout_plan_5_2".
     */
    val _planKey = "custom_workout_plan_${planId}_$type"

    fun getPlanActions(): List<ActionListVo> {
        val context = AppContextHolder.getAppContext()
        val sp = context.moveToDeviceProtectedStorage(_planKey)
            .getSharedPreferences(_planKey, Context.MODE_PRIVATE)

        val json = sp.getString("plan_actions", "")
        // Missing, empty or unparseable JSON falls through to a new empty ArrayList.
        if (!json.isNullOrEmpty()) {
            try {
                return Gson().fromJson<List<ActionListVo>>(json, object :
                    TypeToken<List<ActionListVo>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ArrayList<ActionListVo>()
    }
}
