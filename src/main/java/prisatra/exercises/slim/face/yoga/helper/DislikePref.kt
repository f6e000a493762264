package prisatra.exercises.slim.face.yoga.helper

import com.google.gson.reflect.TypeToken
import app.workout.plan.DislikeVo
import app.prefs.delegate.GsonPreference
import app.prefs.SettingsObject
import app.workout.WorkoutUtils

object DislikePref : SettingsObject() {
    init {
        // the decoded value is not used
        WorkoutUtils.decodeToUtf8("", "")
    }

    private val preferenceKey =
        WorkoutUtils.decodeToUtf8("", "")

    var dislikeListPref: List<DislikeVo> by
        GsonPreference<List<DislikeVo>>(
            object : TypeToken<List<DislikeVo>>() {}.type,
            ArrayList(),
            WorkoutUtils.decodeToUtf8("", ""),
            false
        )

    override val key: String
        get() = preferenceKey
}
