/*
 * Moves a named SharedPreferences file into device-protected storage and returns the context
 * callers should use to read it afterwards. A context that is already device-protected is returned
 * as is. An empty source returns the protected context without moving anything. If the protected
 * copy already holds data and AppManager.listener is set, the two files are merged before the
 * move. A failed move or an exception returns the original context and sends an analytics event.
 */
@file:JvmName("ContextExtensionsKt")

package app.utils

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2

/**
 * 将SharedPreferences文件移动到设备保护存储空间
 * @param spName SharedPreferences的名称
 * @return 设备保护存储的Context，移动失败时返回原Context
 */
fun Context.moveToDeviceProtectedStorage(spName: String): Context {
    if (this.isDeviceProtectedStorage) {
        return this
    }

    val context = this.createDeviceProtectedStorageContext()

    try {
        // 使用String获取原始SharedPreferences
        val sp = this.getSharedPreferences(spName, Context.MODE_PRIVATE)
        // With nothing to move, the protected context is still returned, so later reads and writes
        // go to protected storage.
        if (sp.all.isEmpty()) {
            if (k0_2.b) {
                Log.e("ContextExtensions", "$spName SharedPreferences has no data, no need to move.")
            }
            return context
        }

        val deviceProtectedSp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        // A merge happens only when a listener exists and the target already has entries.
        // Otherwise the move goes ahead without merging.
        if (ads.AppManager.listener != null && deviceProtectedSp.all.isNotEmpty()) {
            if (k0_2.b) {
                Log.e("ContextExtensions", "$spName SharedPreferences in protected storage is not empty, need to merge data to normal sp.")
            }
            ads.AppManager.listener?.migratePreferences(sp, deviceProtectedSp)
        }

        // 使用String作为参数调用moveSharedPreferencesFrom
        val success = context.moveSharedPreferencesFrom(this, spName)

        if (!success) {
            if (k0_2.b) {
                Log.e("ContextExtensions", "Failed to move $spName SharedPreferences to device protected storage.")
            }
            // On failure the original context is returned, so callers keep using the file that was
            // not moved.
            Analytics.sendEvent(this, "context_migrate_failed", spName)
            return this
        } else {
            if (k0_2.b) {
                Log.e("ContextExtensions", "Success to move $spName SharedPreferences to device protected storage.")
            }
            Analytics.sendEvent(this, "context_migrate_success", spName)
        }

    } catch (e: Exception) {
        if (k0_2.b) {
            Log.e("ContextExtensions", "move SharedPreferences to device protected storage with exception:${e.message}")
        }
        // After an exception the original context is returned, as the data may not have moved.
        Analytics.sendEvent(this, "context_migrate_error", "$spName:${e.message}")
        return this
    }
    // Reached only after a successful move.
    return context
}
