package setup

import android.content.Context
import storage.LocalStore

/** Writes the start values of the update prompt's counters on the first start. */
object PreferenceSetup {
    @JvmStatic
    fun init(context: Context) {
        LocalStore.getPreferences(context).edit()
            .putInt("update_later_count", 0)
            .putInt("update_version", 0)
            .apply()
    }
}
