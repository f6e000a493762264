package app.common

import android.util.Log
import app.utils.Analytics
import app.utils.AppContextHolder
import kotlin.random.Random

/**
 * The resource downloads' log: messages go to logcat, named events with a value to Analytics,
 * sampled ones only at the given rate (0.01 sends about one in a hundred).
 */
object AnalyticsLogger {
    private const val TAG = "ResourceDownload"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logEvent(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun event(name: String, value: String?) {
        Analytics.logEvent(AppContextHolder.appContext, name, value)
    }

    @JvmStatic
    fun logWarning(name: String, value: String?) {
        Log.w(TAG, "$name $value")
        event(name, value)
    }

    @JvmStatic
    fun sampledEvent(name: String, value: String?, rate: Float) {
        if (Random.nextFloat() < rate) event(name, value)
    }

    @JvmStatic
    fun logValue(name: String, value: String?, rate: Float) = sampledEvent(name, value, rate)
}
