/*
 * The app's event log: every event goes to Firebase Analytics through AppDataHelper, with its
 * value, or its named parameters, in the event's bundle. Nothing is sent before App has made
 * the config ready.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.util.AppDataHelper
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    class Config {
        @JvmField
        var ready = false
    }

    @JvmField
    var config: Config? = null

    @JvmStatic
    fun logEventWithBundle(context: Context?, params: Bundle?, event: String?) {
        if (config?.ready != true) return
        AppDataHelper.logAnalyticsEvent(context, event, params)
    }

    @JvmStatic
    fun logEvent(context: Context?, event: String?, value: String?) {
        logEventWithBundle(context, Bundle().apply { putString("value", value) }, event)
    }

    /** Logs an error the screen met, as the "error" event with its message. */
    @JvmStatic
    fun logError(context: Context?, message: String?) = logEvent(context, "error", message)

    @JvmStatic
    fun sendEvent(context: Context?, event: String?, value: String?) = logEvent(context, event, value)

    @JvmStatic
    fun trackEvent(context: Context?, event: String?, value: String?) = logEvent(context, event, value)

    @JvmStatic
    fun track(context: Context?, event: String?, value: String?) = logEvent(context, event, value)

    @JvmStatic
    fun log(context: Context?, event: String?, value: String?) = logEvent(context, event, value)

    @JvmStatic
    fun sendEventWithParams(context: Context?, event: String?, keys: Array<String>, values: Array<out Any?>) {
        val params = Bundle()
        for (i in keys.indices) params.putString(keys[i], values.getOrNull(i)?.toString())
        logEventWithBundle(context, params, event)
    }

    @JvmStatic
    fun logEventParams(context: Context?, event: String?, keys: Array<String>, values: Array<out Any?>) =
        sendEventWithParams(context, event, keys, values)

    @JvmStatic
    fun logEventList(context: Context?, event: String?, keys: Array<String>, values: Array<out Any?>) =
        sendEventWithParams(context, event, keys, values)

    /** Logs the activity as the screen now shown. */
    @JvmStatic
    fun attach(activity: Activity) {
        logEventWithBundle(activity, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.javaClass.simpleName)
        }, FirebaseAnalytics.Event.SCREEN_VIEW)
    }

    @JvmStatic
    fun setCustomKey(context: Context, key: String, value: String) {
        if (config?.ready != true) return
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value)
    }
}
