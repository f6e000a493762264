package callbacks

import app.click.HourChangeAction

/**
 * Hands the result of the splash screen's consent step on to the action that decides whether
 * the splash waits for an ad.
 */
class AdLoadCallback(private val target: Any?, private val mode: Int) {
    fun onResult(result: Boolean) {
        HourChangeAction(target, mode).onConsentResult(result)
    }
}
