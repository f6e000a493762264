package appops

import android.app.AppOpsManager
import android.content.Context

/**
 * The app-op calls of API 23 that the permission check uses.
 */
object AppOpsApi23 {
    fun permissionToOp(permission: String): String? = AppOpsManager.permissionToOp(permission)

    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)

    /** The op's mode noted for the package, or MODE_IGNORED without an AppOpsManager. */
    fun noteProxyOpNoThrow(appOpsManager: AppOpsManager?, op: String, packageName: String?): Int =
        appOpsManager?.noteProxyOpNoThrow(op, packageName) ?: AppOpsManager.MODE_IGNORED
}
