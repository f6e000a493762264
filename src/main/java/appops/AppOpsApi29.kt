package appops

import android.app.AppOpsManager
import android.content.Context

/**
 * The app-op calls of API 29 that the permission check uses.
 */
object AppOpsApi29 {
    fun getSystemService(context: Context): AppOpsManager? = context.getSystemService(AppOpsManager::class.java)

    /** The op's mode for the uid and package, or MODE_IGNORED without an AppOpsManager. */
    fun checkOpNoThrow(appOpsManager: AppOpsManager?, op: String, uid: Int, packageName: String?): Int =
        appOpsManager?.checkOpNoThrow(op, uid, packageName) ?: AppOpsManager.MODE_IGNORED

    fun getOpPackageName(context: Context): String = context.opPackageName
}
