package app.util

import android.app.Activity
import android.content.Context
import app.reminder.AppSettings

/**
 * Knows whether a full-screen ad is on the screen now: the ad adapters report when one opens
 * and when it closes. Also reads the user's choice that ads play without sound.
 */
class AdManager private constructor() {
    @Volatile
    var isShowing = false
        private set

    fun onShow(activity: Activity) {
        isShowing = true
    }

    fun beginShow(activity: Activity) = onShow(activity)

    fun onAdShowing(activity: Activity) = onShow(activity)

    fun onFullScreenAdShow(activity: Activity) = onShow(activity)

    fun onDismiss(context: Context) {
        isShowing = false
    }

    fun endShow(context: Context) = onDismiss(context)

    fun onAdClosed(context: Context) = onDismiss(context)

    fun onFullScreenAdDismiss(context: Context) = onDismiss(context)

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance

        /** True when the user has chosen that ads play muted. */
        @JvmStatic
        fun isEnabled(context: Context): Boolean = AppSettings.getBoolean(context, "ad_mute", false)

        @JvmStatic
        fun isSuppressed(context: Context): Boolean = isEnabled(context)
    }
}
