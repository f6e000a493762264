package security

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import kotlin.random.Random

/**
 * Reads the app's signing certificate for the integrity checks, and ends the process when a
 * check finds it changed.
 */
object SignatureChecker {
    @JvmField
    val random: Random = Random.Default

    /** The first signing certificate of the installed package, as lower-case hex. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return info.signatures!![0].toByteArray().joinToString("") { String.format("%02x", it) }
    }

    @JvmStatic
    fun getSignatureHex(context: Context): String = getSignature(context)

    @JvmStatic
    fun fail() {
        Process.killProcess(Process.myPid())
    }

    @JvmStatic
    fun onTamperDetected() = fail()
}
