package prisatra.exercises.slim.face.yoga.data

import app.prefs.SettingsObject
import app.prefs.delegate.GsonPreference
import app.reminder.AppSettings
import app.workout.WorkoutUtils
import com.google.gson.reflect.TypeToken

object ExploreLockPref : SettingsObject() {
    private val KEY_FILE = WorkoutUtils.decodeToUtf8("", "")
    private val KEY_ITEMS = WorkoutUtils.decodeToUtf8("", "")

    override val key get() = KEY_FILE

    private val lockPref: GsonPreference<MutableMap<Long, Long>> = GsonPreference(
        object : TypeToken<MutableMap<Long, Long>>() {}.type,
        mutableMapOf(),
        KEY_ITEMS,
        true
    )
    var lockedMap: MutableMap<Long, Long> by lockPref

    private val LEGACY_KEY = WorkoutUtils.decodeToUtf8("", "")

    // Moves a value still stored under the legacy key into this preference file.
    init {
        val ins = prefContext
        val legacy = AppSettings.getString(ins.getContext(), LEGACY_KEY, null)
        val current: String = readString(KEY_ITEMS)
        if (legacy != null && current == "") {
            writeString(KEY_ITEMS, legacy, true)
            AppSettings.remove(ins.getContext(), LEGACY_KEY)
        }
    }
}
