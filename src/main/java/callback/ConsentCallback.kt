package callback

import app.ads.AdsConsentManager
import kotlin.jvm.internal.Ref
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

/** The privacy page's renewed consent check: keeps whether consent was given. */
class ConsentCallback(private val result: Ref.ObjectRef<Any>, private val activity: PrivacyActivity) :
    AdsConsentManager.ConsentCallback {
    override fun onResult(consented: Boolean) {
        result.element = consented
    }
}
