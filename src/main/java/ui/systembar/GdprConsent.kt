/*
 * Drives the consent flow with process-wide flags. initConsentManager starts a consent-info update
 * unless one is running or a form is visible; ConsentContext.onFormLoadFailed, its failure path,
 * refreshes and saves the status, clears the flags and ConsentFormHolder, and notifies
 * consentCallback.
 */
package ui.systembar

import app.ads.AdsConsentManager
import android.app.Activity
import android.content.Context
import app.consent.ConsentFormHolder
import app.consent.ConsentInfoFailureListener
import app.consent.ConsentInfoSuccessListener
import app.dispatch2.MultiDispatcher
import app.log.Logger2
import com.google.android.gms.internal.consent_sdk.zza
import app.consentparams.ConsentRequestParams

internal object GdprConsent {
    private const val GDPR_PREF_KEY_ICS = "k_ics"
    /**
     * Set by initConsentManager and cleared by onFormLoadFailed; while true, further init calls
     * return at once.
     */
    var initializing = false
     var formVisible = false
    var callbackEnabled = false
     fun updateCurrentConsentStatus(context: Context) {
        ConsentFormHolder.getInstance()
        val newStatus = try {
            // Falls back to 0 when the chain yields null or anything in it throws.
            zza.zza(context).zzb()?.consentStatus ?: 0
        } catch (err: Throwable) {
            err.printStackTrace()
            0
        }
        logMessage(
            context, "gdpr updateCurrentConsentStatus:" + newStatus
        )
        consentStatus = newStatus
        GdprPreferences.getInstance(context).let {
            // Stored under k_ics with apply, so the disk write happens in the background.
            it.prefs.edit()
                .putInt(GDPR_PREF_KEY_ICS, consentStatus)
                .apply()
        }
    }
    fun copySharedPreferences(context : Activity, spFrom : String, spTo : String)
    {

        val prefsFrom = context.getSharedPreferences(spFrom, Context.MODE_PRIVATE)
        val prefsTo = context.getSharedPreferences(spTo, Context.MODE_PRIVATE)

        val prefsMap : Map<String, *> = prefsFrom.all
        val prefsToEditor = prefsTo.edit()

        for (entry in prefsMap.entries) {
            // Only String, Int, Boolean, Float and Long values are copied; other value types, such
            // as string sets, are skipped. Same keys in spTo are overwritten, other keys there are
            // kept.
            when (entry.value) {
                is String -> prefsToEditor.putString(entry.key, entry.value as String?)
                is Int -> prefsToEditor.putInt(entry.key, (entry.value as Int))
                is Boolean -> prefsToEditor.putBoolean(entry.key, (entry.value as Boolean))
                is Float -> prefsToEditor.putFloat(entry.key, (entry.value as Float))
                is Long -> prefsToEditor.putLong(entry.key, (entry.value as Long))
            }
        }
        prefsToEditor.apply()
    }
    fun initConsentManager(
        contextActivity: Activity
    ) {
        // Both flags are checked, so a call while an update is in flight or a form is shown does
        // nothing.
        if (initializing or formVisible) return
        callbackEnabled = false
        initializing = true
        val appContext = contextActivity.applicationContext
        // Built on the application context so the callback holds no reference to the Activity.
        val callback = ConsentContext(appContext)
        val handler = AdsConsentManager.handler
        logMessage(
            contextActivity, "gdpr init"
        )
        val consentFormHolder = ConsentFormHolder.getInstance()
        consentFormHolder.callback = callback
        try {
            MultiDispatcher.getInstance().logMessage("ConsentManager init...")
            val builder = ConsentRequestParams.Builder()
            val consentInformation = zza.zza(appContext).zzb()
            consentFormHolder.consentInformation = consentInformation
            consentInformation.requestConsentInfoUpdate(
                contextActivity,
                ConsentRequestParams(builder),
                ConsentInfoSuccessListener(
                    consentFormHolder,
                    appContext,
                    callback
                ),
                ConsentInfoFailureListener(appContext, callback)
            )
        } catch (err: Throwable) {
            MultiDispatcher.getInstance().logException(err)
            // A throw anywhere in setup goes through the same failure path, so initializing is
            // cleared and a later init can retry.
            callback.onFormLoadFailed("init exception " + err.message)
        }
    }
    /**
     * Stays -1000 until updateCurrentConsentStatus first runs; that method stores 0 rather than
     * this value when the read fails.
     */
    var consentStatus : Int = -1000
    var consentCallback : AdsConsentManager.ConsentCallback? = null
    fun logMessage(
        context: Context,
        message: String
    ) {
        AdsConsentManager.logger?.logGdpr(context, message)
    }
    class ConsentContext (val context: Context) {
         fun onFormLoadFailed(errorMessage: String) {
            updateCurrentConsentStatus(context)
            logMessage(
                context,
                "gdpr onFormLoadFailed? $errorMessage"
            )
            formVisible = false
            initializing = false
            val consentFormHolder = ConsentFormHolder.getInstance()
            consentFormHolder.consentInformation = null
            consentFormHolder.consentForm = null
            consentFormHolder.callback = null
            // Drop the shared holder instance as well.
            ConsentFormHolder.instance = null
            // callbackEnabled is false after every init, so consentCallback gets false here unless
            // something set the flag in between.
            if (!callbackEnabled) {
                consentCallback?.onResult(false)
            }
            if (AdsConsentManager.utils != null) {
                Logger2.logMessage("onFormLoadFailed:$errorMessage")
            }
        }
    }
}
