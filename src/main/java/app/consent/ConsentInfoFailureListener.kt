package app.consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import ui.systembar.GdprConsent

/** The consent information could not be updated: the flow ends through the consent context. */
internal class ConsentInfoFailureListener(
    private val context: Context,
    private val callback: GdprConsent.ConsentContext
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        callback.onFormLoadFailed("consent info update failed: " + formError.b)
    }
}
