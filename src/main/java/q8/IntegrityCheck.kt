package q8

import android.content.Context
import security.SignatureChecker

/** Ends the app when its signing certificate can't be read. */
object IntegrityCheck {
    @JvmStatic
    fun verify(context: Context) {
        try {
            SignatureChecker.getSignature(context)
        } catch (e: Exception) {
            SignatureChecker.fail()
        }
    }
}
