package app.consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import ui.systembar.GdprConsent

/**
 * The consent information is up to date. The consent SDK here offers no form to load, so the
 * flow ends through the consent context's exit, which stores the status and clears the flags.
 */
internal class ConsentInfoSuccessListener(
    private val holder: ConsentFormHolder,
    private val context: Context,
    private val callback: GdprConsent.ConsentContext
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        GdprConsent.logMessage(context, "gdpr onConsentInfoUpdateSuccess")
        callback.onFormLoadFailed("no consent form")
    }
}
