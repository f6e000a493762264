/*
 * Shared state of the GDPR consent flow: the main-thread handler it posts on, the optional
 * logger and tracker of its steps, the version that names its preferences file, and the entry
 * that asks for consent again.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import ui.systembar.GdprConsent

object AdsConsentManager {
    /** Names the consent preferences file: packageName + "_preferences_" + managerVersion. */
    const val managerVersion = "v1"
    const val prefsSuffix = managerVersion

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The consent information once it has been read; null until then. */
    @JvmField
    var consentInfo: Any? = null

    @JvmField
    var logger: ConsentLog? = null

    @JvmField
    var tracker: ConsentLog? = null

    @JvmField
    var utils: Any? = null

    @JvmField
    var consentListener: Any? = null

    interface ConsentLog {
        fun log(context: Context, message: String)

        fun logGdpr(context: Context, message: String) = log(context, message)

        fun track(context: Context, message: String) = log(context, message)
    }

    interface ConsentCallback {
        fun onResult(consented: Boolean)
    }

    /** Asks for consent again; the callback hears whether it was given. */
    @JvmStatic
    fun checkConsent(callback: ConsentCallback, activity: Activity) {
        GdprConsent.consentCallback = callback
        GdprConsent.initConsentManager(activity)
    }
}
