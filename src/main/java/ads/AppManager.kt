package ads

import android.content.SharedPreferences

/** Holds the listener that merges a store's data when it moves to device-protected storage. */
object AppManager {
    var listener: Listener? = null

    interface Listener {
        fun migratePreferences(normalSp: SharedPreferences, protectedSp: SharedPreferences)
    }
}
