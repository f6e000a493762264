package app.splash

import android.content.Context

/**
 * How long a loaded full-screen ad may wait to be shown, and how long a load may run before it is
 * started again.
 */
object AdTimeConfig {
    @JvmStatic
    fun getExpiryTime(context: Context): Long = 4 * 60 * 60 * 1000L

    @JvmStatic
    fun getRetryDelay(context: Context): Long = 60 * 1000L
}
