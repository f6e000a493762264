package app.servicedata

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download2.WorkoutPrefs
import org.json.JSONObject

/**
 * The versions of the downloaded workouts, kept as the JSON update config ({"12":"3"}) in the
 * workout preferences, and the versions that the service offers.
 */
object WorkoutVersionStore {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** The service's version of each workout id, from its remote config; null before it is read. */
    @JvmField
    var remoteVersions: MutableMap<Long, Int>? = null

    @JvmStatic
    fun getLocalVersions(context: Context): MutableMap<Long, Int> {
        val map = HashMap<Long, Int>()
        try {
            val json = JSONObject(WorkoutPrefs.getString6(context, WorkoutPrefs.applySuffix("service_workout_update_config"), "{}"))
            for (key in json.keys()) {
                map[key.toLong()] = json.optString(key).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    @JvmStatic
    fun saveLocalVersions(context: Context, versions: Map<Long, Int>) {
        val json = JSONObject()
        for ((id, version) in versions) {
            json.put(id.toString(), version.toString())
        }
        WorkoutPrefs.putString6(context, WorkoutPrefs.applySuffix("service_workout_update_config"), json.toString())
    }
}
