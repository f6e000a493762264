package app.listeners

import android.content.Context
import android.util.Log
import app.reminder.AppSettings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope

/**
 * Run by the splash screen on the IO dispatcher: reads the device's advertising id and keeps it
 * in the app's preferences.
 */
class AdvertisingIdCoroutine(context: Context) : suspend CoroutineScope.() -> Unit {
    private val appContext = context.applicationContext

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The library's class file does not declare Info as its nested class, so Kotlin
            // cannot name that type: the two calls go through reflection.
            val info = AdvertisingIdClient::class.java.getMethod("getAdvertisingIdInfo", Context::class.java)
                .invoke(null, appContext) ?: return
            val id = info.javaClass.getMethod("getId").invoke(info) as String? ?: return
            AppSettings.putString(appContext, "advertising_id", id)
        } catch (e: Exception) {
            Log.w("AdvertisingId", "advertising id not available: $e")
        }
    }
}
