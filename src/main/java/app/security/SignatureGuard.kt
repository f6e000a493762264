package app.security

import android.content.Context
import kotlin.random.Random

/**
 * The custom-plan screen's check that the app is the one that was signed: the installed app's
 * signing certificate as hex, and fail, which ends the screen's work when the check does not hold.
 */
object SignatureGuard {
    @JvmField
    val random: Random = Random.Default

    @JvmStatic
    fun getSignature(context: Context): String = Verifier.signatureOf(context)

    @JvmStatic
    fun fail(): Nothing = CertificateGuard.fail()
}
