/*
 * Keeps one shared holder with consent information, a consent form and a callback, and shows that
 * form from an activity. Callers fill these fields before calling showConsentForm. It tracks the
 * opening, shows the form, and in the completion handler either reports failure to the callback or
 * logs the consent status. On success it clears a versioned preferences file, tracks the dismissal
 * and empties the shared holder. Any throwable raised while starting the form is logged and sent
 * to the callback as a load failure.
 */
package app.consent

import V4.b_2

import android.app.Activity
import android.content.Context

import app.ads.AdsConsentManager
import app.dispatch2.MultiDispatcher
import ui.systembar.GdprConsent
import app.log.Logger2

import com.google.android.gms.internal.consent_sdk.zzj

import prisatra.exercises.slim.face.yoga.App

class ConsentFormHolder {
    var consentInformation: zzj? = null
    var consentForm: b_2? = null
    internal var callback: GdprConsent.ConsentContext? = null

    companion object{
        @JvmField
        var instance: ConsentFormHolder? = null
        /**
         * Creates the holder on first use; once a dismissal sets instance to null, the next call
         * makes a new, empty holder.
         */
        fun getInstance(): ConsentFormHolder{
            if (instance == null) instance = ConsentFormHolder()
            return instance!!
        }
    }

    fun showConsentForm(activity: Activity) {
        val appContext = activity.applicationContext
        try {
            if(consentForm != null) {
                // Opening is tracked only when a callback is set; a null context makes the !!
                // throw, which the catch below turns into onFormLoadFailed.
                callback?.let { toastConsentContext ->
                    val context = toastConsentContext.context!!
                    AdsConsentManager.tracker?.track(context, "gdpr onFormOpened")
                    // The listener is only checked for presence, not invoked; its presence just
                    // enables the log line.
                    AdsConsentManager.consentListener?.let {
                        Logger2.log("onFormOpened")
                    }
                }

                consentForm!!.show(activity) { formError ->
                    if (formError != null || consentInformation == null){
                         val debugInfo = "ConsentManager onConsentFormDismissed:${formError?.a}"
                         MultiDispatcher.getInstance().logMessage(debugInfo)
                        callback?.let {
                                toastConsentContext -> toastConsentContext.onFormLoadFailed(debugInfo)
                        }
                    }else {
                        // Status 1, 2 and 3 are logged by name; any other value, e.g. 0, is logged
                        // as UNKNOWN.
                        MultiDispatcher.getInstance().logMessage("ConsentManager ConsentStatus:${when (consentInformation!!.getConsentStatus()) {
                            1 -> "NOT_REQUIRED"
                            2 -> "REQUIRED"
                            3 -> "OBTAINED"
                            else -> "UNKNOWN"
                        }}")

                        // Without a callback only the status is logged, and the holder keeps its
                        // form and information.
                        callback?.let {
                            val status = consentInformation!!.getConsentStatus()
                            val context = it.context
                            // For package "a.b" and managerVersion 3 the cleared file is
                            // "a.b_preferences_3".
                            val sharedPref = context.getSharedPreferences(
                                context.packageName + "_preferences_" + AdsConsentManager.managerVersion,
                                Context.MODE_PRIVATE)
                            sharedPref.edit().clear().apply()
                            val msg: String = "gdpr onFormDismissed:$status}"
                            AdsConsentManager.tracker?.track(context, msg)
                            GdprConsent.formVisible = false
                            // Clearing the fields and then dropping instance makes the next
                            // getInstance start from scratch; the captured callback it stays
                            // usable inside this block.
                            val holder = getInstance()
                            holder.consentInformation = null
                            holder.consentForm = null
                            holder.callback = null
                            instance = null
                            // onResult(true) is sent only when a consent listener is registered.
                            AdsConsentManager.consentListener?.let {
                                GdprConsent.consentCallback?.onResult(true)
                                Logger2.log("onFormDismissed")
                            }
                        }
                    }



                }
            }
            else {
                callback?.let {
                        toastConsentContext -> toastConsentContext.onFormLoadFailed("consentForm is null")
                }
            }
        } catch (e: Throwable) {
             MultiDispatcher.getInstance().logException(e)
            callback?.let {
                    toastConsentContext -> toastConsentContext.onFormLoadFailed("showConsentForm exception ${e.message}")
            }
        }
    }
}
