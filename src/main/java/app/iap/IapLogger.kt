/*
 * Prefixes an IAP event name, logs it with the IAP tag and sends the bare name as an analytics
 * event.
 */
package app.iap

import app.log.Logger2
import app.utils.Analytics
import app.utils.AppContextHolder

object IapLogger {
    fun log(name: String) {
        val globalName = "IapManager=$name"
        Logger2.logWithTag(globalName, "IAP")
        Analytics.logEvent(AppContextHolder.getAppContext(), "IAP_IapManager", name)
    }
}
