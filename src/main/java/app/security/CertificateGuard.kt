package app.security

import android.content.Context
import android.content.pm.PackageManager
import kotlin.random.Random

/**
 * Reads the app's signing certificate, as the hex of its encoded bytes, for the checks that the
 * app is the one that was signed; fail ends the screen's work when a check does not hold.
 */
object CertificateGuard {
    @JvmField
    val random: Random = Random.Default

    @JvmStatic
    fun getCertificate(context: Context): String {
        @Suppress("DEPRECATION")
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        @Suppress("DEPRECATION")
        val bytes = info.signatures!![0].toByteArray()
        return bytes.joinToString("") { "%02x".format(it) }
    }

    @JvmStatic
    fun fail(): Nothing = throw SecurityException("the app's signing certificate does not match")
}
