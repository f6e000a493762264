/*
 * Runs one version check on a background thread for each start command, and always stops that
 * start afterwards, even when it fails. post builds a JSON request from stored preferences, sends
 * it, and writes the reply back into the same preferences.
 */
package ltd.sd.common.core.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.json.JSONObject
import storage.LocalStore
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

/**
 * Posts the app's version to the configured "server_url" and keeps the answer: the update offer under
 * "updateinfoCode" (read by SplashActivity), the next interval in days under "update_interval", and the
 * time of the post under "last_post_time". A failed request keeps what was stored before.
 */
class DownloadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        thread {
            try {
                post()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Stopping by startId ends the service only if no later start has come in since.
                stopSelf(startId)
            }
        }
        // If the system kills the service, it does not restart it; the next check needs a new
        // start.
        return START_NOT_STICKY
    }

    private fun post() {
        val prefs = LocalStore.getPreferences(applicationContext)
        // Without a configured server URL, nothing is sent and nothing is stored.
        val serverUrl = prefs.getString("server_url", null) ?: return
        val request = JSONObject()
            .put("package", packageName)
            .put("version_code", prefs.getInt("app_version_code", 0))
            .put("request_version", prefs.getInt("request_version", 0))
            .put("extends_request_data", prefs.getString("extends_request_data", null) ?: "")
        val connection = URL(serverUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(request.toString().toByteArray()) }
            // On any status other than 200, the method returns before editing, so last_post_time
            // is also left unchanged.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return
            val response = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            val editor = prefs.edit().putLong("last_post_time", System.currentTimeMillis())
            if (response.has("update_interval")) editor.putInt("update_interval", response.getInt("update_interval"))
            val updateInfo = response.optJSONObject("updateinfo")
            // A reply without an updateinfo object replaces any stored offer with an empty string.
            editor.putString("updateinfoCode", updateInfo?.toString() ?: "")
            editor.apply()
        } finally {
            connection.disconnect()
        }
    }
}
