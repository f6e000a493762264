package loading

import android.app.Activity

/**
 * Hides the loading veil that a screen shows while its full-screen ad opens (AmPmChangeAction,
 * when the ad did not show). No screen of the app puts one up, so there is nothing to take down.
 */
object LoadingHelper {
    @JvmStatic
    fun hide(activity: Activity) {
    }
}
