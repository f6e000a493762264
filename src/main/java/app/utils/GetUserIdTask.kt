/*
 * Resolves the stored user id by reading the current preferences store and, until migration is
 * flagged, the legacy core store. A read error on either store becomes empty preferences, so a
 * missing or failed read yields an empty string instead of throwing.
 */
package app.utils

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import crash.CrashReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

class GetUserIdTask {

    suspend operator fun invoke(): String {
        var userId = ""
        CoreStore.dataStore.data.catch { e ->
            Logger.tag("CoreStoreModel")
                .d(e, "get UserId error")
            emit(emptyPreferences())
        }.first {
            userId = it[CoreStore.USER_ID_KEY] ?: ""
            val hasMigrated = it[CoreStore.HAS_MIGRATED_KEY]
            // Until the migration flag is stored, the id is read from the legacy core store
            if (hasMigrated != true) {
                val context = AppContextHolder.getAppContext()
                with(CoreStore) { context.coreDataStore }.data.catch { e ->
                    Logger.tag("CoreStoreModel")
                        .d(e, "get UserId error")
                    emit(emptyPreferences())
                }.first { oldValue ->
                    userId = oldValue[CoreStore.USER_ID_KEY] ?: ""
                    // This write is launched in the app scope and not awaited, so the id returns
                    // before the flag is stored, and write failures are only logged and reported.
                    AppContextHolder.scope.launch {
                        try {
                            CoreStore.dataStore.edit { p ->
                                p[CoreStore.USER_ID_KEY] = UserIdHolder.USER_ID.value
                                p[CoreStore.HAS_MIGRATED_KEY] = true
                            }
                        } catch (e: Exception) {
                            Logger.tag("CoreStoreModel")
                                .d(e, "saveUserId error")
                            CrashReporter.getInstance().recordException(e)
                        }
                    }
                    true
                }
            }
            Logger.tag("CoreStoreModel")
                .log(3, null, "get userId success $userId")
            true
        }
        return userId
    }
}
