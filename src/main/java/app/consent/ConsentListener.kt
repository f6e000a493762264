package app.consent

/** Told that the consent form has loaded (TaskDispatcher marks the consent flow's flags). */
interface ConsentListener {
    fun onConsentFormLoadSuccess(form: ConsentForm)
}
