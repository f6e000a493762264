/*
 * Hands the result page's signature check to SignatureChecker, sharing its random source.
 */
package security

import android.content.Context
import kotlin.random.Random

/** The result page's signature check, on SignatureChecker. */
object IntegrityCheck {
    @JvmField
    val random: Random = SignatureChecker.random

    @JvmStatic
    fun getSignature(context: Context): String = SignatureChecker.getSignature(context)

    /**
     * Ends the process through SignatureChecker.
     */
    @JvmStatic
    fun fail() = SignatureChecker.fail()
}
