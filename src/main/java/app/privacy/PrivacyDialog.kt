/*
 * Shows a confirm dialog on the privacy page: OK runs the ad consent check again, and Cancel
 * closes the dialog.
 */
package app.privacy

import android.app.AlertDialog
import android.os.Bundle
import app.ads.AdsConsentManager
import callback.ConsentCallback
import kotlin.jvm.internal.Ref
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

/** The privacy page's ad-consent row: asks for ad consent again through the consent flow. */
class PrivacyDialog(private val activity: PrivacyActivity) : AlertDialog(activity) {
    /**
     * Title, message and buttons are set before super.onCreate, which lays out the dialog from
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTitle(R.string.privacy_ad_consent)
        setMessage(activity.getString(R.string.privacy_ad_consent_message))
        // The check gets a new empty reference holder and this page.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok)) { _, _ ->
            AdsConsentManager.checkConsent(ConsentCallback(Ref.ObjectRef(), activity), activity)
        }
        // Cancel only dismisses, and no consent call is made.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { _, _ -> dismiss() }
        super.onCreate(savedInstanceState)
    }
}
