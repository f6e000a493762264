package app.cache

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.download2.WorkoutPrefs
import app.servicedata.WorkoutVersionStore
import app.workout.WorkoutUtils
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** The threads of the workout downloads, and the service's remote config of workout versions. */
object WorkoutCache {
    interface Callback {
        fun onSuccess(str: String)
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val handler = mainHandler

    @JvmField
    val workerHandler: Handler? = HandlerThread("workout_download").let { it.start(); Handler(it.looper) }

    /** The service's version of each workout id. */
    @JvmStatic
    var workoutIds: MutableMap<Long, Int>?
        get() = WorkoutVersionStore.remoteVersions
        set(value) {
            WorkoutVersionStore.remoteVersions = value
        }

    /** The downloaded workouts and their versions. */
    @JvmStatic
    fun getCachedWorkouts(context: Context): Map<Long, Int> = WorkoutVersionStore.getLocalVersions(context)

    /** Reads the remote config ({"<workout id>": <version>}), keeps it in the workout preferences and returns its versions. */
    @JvmStatic
    fun parseIds(context: Context, data: String): MutableMap<Long, Int> {
        val map = HashMap<Long, Int>()
        try {
            val json = JSONObject(data)
            for (key in json.keys()) {
                map[key.toLong()] = json.optString(key).toInt()
            }
            WorkoutPrefs.saveRemoteConfig(context, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    /** Fetches the service's remote config on the worker thread; the text goes to [callback]. */
    @JvmStatic
    fun loadWorkoutIds(context: Context, callback: Callback) {
        val url = WorkoutUtils.buildRemoteConfigUrl(context)
        workerHandler?.post {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        callback.onSuccess(connection.inputStream.bufferedReader().use { it.readText() })
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
