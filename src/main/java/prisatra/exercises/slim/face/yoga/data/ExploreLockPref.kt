package prisatra.exercises.slim.face.yoga.data

import app.pref.SettingsObject
import app.pref.delegate.PrefDelegate
import app.reminder.AppSettings
import app.workout.WorkoutUtils
import com.google.gson.reflect.TypeToken

object ExploreLockPref : SettingsObject() {
    private val KEY_FILE = WorkoutUtils.decodeToUtf8("", "")
    private val KEY_ITEMS = WorkoutUtils.decodeToUtf8("", "")

    override fun getPrefName() = KEY_FILE

    private val lockPref: PrefDelegate<MutableMap<Long, Long>> = PrefDelegate(
        object : TypeToken<MutableMap<Long, Long>>() {}.type,
        mutableMapOf(),
        KEY_ITEMS,
        true
    )

    private val LEGACY_KEY = WorkoutUtils.decodeToUtf8("", "")

    // Moves a value still stored under the legacy key into this preference file.
    init {
        val ins = prefContext
        val legacy = AppSettings.getString(ins.context, LEGACY_KEY, null)
        val current: String = getString(KEY_ITEMS)
        if (legacy != null && current == "") {
            putString(KEY_ITEMS, legacy, true)
            AppSettings.remove(ins.context, LEGACY_KEY)
        }
    }
}
