/*
 * Holds the user id and migration keys plus two preference stores: the legacy one, reached through
 * a Context delegate, and the current one, backed by a file in filesDir.
 */
package app.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object CoreStore {
    val USER_ID_KEY = stringPreferencesKey("userId")
    /**
     * Renaming this key string would make installs that have already migrated read the legacy
     * store again.
     */
    val HAS_MIGRATED_KEY = booleanPreferencesKey("hasMigrate")

    val Context.coreDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "alpha_core_store"
    )
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        AppContextHolder.getAppContext().filesDir.resolve("alpha_spec.preferences_pb")
    }

}
