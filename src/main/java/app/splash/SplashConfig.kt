package app.splash

import android.text.TextUtils
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import org.json.JSONObject
import storage.LocalStore

class SplashConfig {
    var showAdFlag: Int = 0
    var maxRetries: Int = 0
    var timeoutMs: Long = 0L
    var lastShownTime: Long = 0L

    fun loadConfig(activity: SplashActivity) {
        try {
            timeoutMs = 3000
            val configJson = readConfigJson(activity)
            if (!TextUtils.isEmpty(configJson)) {
                val obj = JSONObject(configJson)
                timeoutMs = obj.optLong(WorkoutUtils.decodeToUtf8("", ""), 3000)
                maxRetries = obj.optInt(WorkoutUtils.decodeToUtf8("", ""), 0)
                showAdFlag = obj.optInt(WorkoutUtils.decodeToUtf8("", ""), 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class SingletonHolder {
        fun getInstance(): SplashConfig {
            if (instance == null) {
                instance = SplashConfig().apply {
                    showAdFlag = -1
                    maxRetries = -1
                    lastShownTime = -1L
                }
            }
            return instance!!
        }
    }

    companion object {
        init {
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
        }

        val configKey = WorkoutUtils.decodeToUtf8("", "")
        val configTimeKey = WorkoutUtils.decodeToUtf8("", "")
        @JvmField
        var instance: SplashConfig? = null
        val holder = SingletonHolder()
        fun getInstance() = holder.getInstance()
        fun readConfigJson(activity: SplashActivity): String {
            val json = LocalStore.loadJson(activity)
            if (json == "") {
                return ""
            }
            return try {
                JSONObject(json)
                    .getJSONObject(WorkoutUtils.decodeToUtf8("", ""))
                    .toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
