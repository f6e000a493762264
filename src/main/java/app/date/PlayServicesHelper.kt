/*
 * Static helpers around a lazily created PlayServicesHelper singleton. They read the version name
 * of one fixed package and check whether Google Play services are available. Every member lives in
 * the companion, and no instance state is used.
 */
package app.date

import android.content.Context
import android.content.pm.PackageManager
import base.BaseActivity
import app.workout.WorkoutUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight

class PlayServicesHelper {

    companion object {

        @JvmField
        var instance: PlayServicesHelper? = null
        @JvmField
        val packageName = WorkoutUtils.decodeToUtf8("", "")

        init {
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
        }

        fun getAppVersion(context: BaseActivity): String? {
            // Falls back to the activity itself when it has no application context.
            val pm = (context.applicationContext ?: context).packageManager
            val packageInfo = try {
                pm.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package is not installed, the result is null rather than an exception.
                null
            }
            return packageInfo?.versionName
        }

        @JvmStatic
        fun getInstance(): PlayServicesHelper {
            // Locking on the class makes sure creation happens only once, even with concurrent
            // callers.
            synchronized(PlayServicesHelper::class.java) {
                if (instance == null) {
                    instance = PlayServicesHelper()
                }
                return instance as PlayServicesHelper
            }

        }

        @JvmStatic
        fun isPlayServicesAvailable(context: Context): Boolean {
            return try {
                // Only result code 0 (ConnectionResult.SUCCESS) counts as available, and any other
                // code or an exception gives false.
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    context,
                    GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
                ) == 0
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            }
        }
    }
}
