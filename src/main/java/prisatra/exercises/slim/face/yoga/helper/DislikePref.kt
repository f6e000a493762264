package prisatra.exercises.slim.face.yoga.helper

import com.google.gson.reflect.TypeToken
import app.workout.plan.DislikeVo
import preference.PreferenceHolder
import settings.SettingsObject
import app.workout.WorkoutUtils

object DislikePref : SettingsObject(0) {
    init {
        // the decoded value is not used
        WorkoutUtils.decodeToUtf8("", "")
    }

    private val preferenceKey =
        WorkoutUtils.decodeToUtf8("", "")

    var dislikeListPref: List<DislikeVo> by
        PreferenceHolder<List<DislikeVo>>(
            object : TypeToken<List<DislikeVo>>() {}.type,
            ArrayList(),
            WorkoutUtils.decodeToUtf8("", ""),
            false
        )

    override fun getPrefKey(): String {
        return preferenceKey
    }
}
