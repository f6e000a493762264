package toast

import android.content.Context
import app.utils.Analytics

/** The result page's event log: one analytics event with its value. */
object ToastUtils {
    @JvmStatic
    fun sendEvent(context: Context?, event: String?, value: String?) = Analytics.sendEvent(context, event, value)
}
