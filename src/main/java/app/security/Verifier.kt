package app.security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * The app-signature check's helpers: reads the installed app's signing certificate, and ends the
 * process when the check finds it is not the app's own.
 */
object Verifier {
    @JvmField
    val random: Random = Random.Default

    /** The first signing certificate of the installed package, as lower-case hex. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun signatureOf(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toByteArray().joinToString("") { String.format("%02x", it) }
    }

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }
}
