package adconfig

import android.content.Context
import app.iap.ui.IapHelper

/**
 * Whether the workout screens show ads: not once the user has bought their removal.
 */
object AdAvailability {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = !IapHelper.hasRemoveAds()
}
