package store

import android.content.Context
import app.workout2.BaseLoader
import app.workout2.WorkoutLoader

/**
 * The loader of each workout day being loaded, started once and shared by every request for it
 * until it has finished.
 */
class CacheHolder {
    private val loaders = HashMap<String, BaseLoader>()

    fun getOrCreate(context: Context, params: WorkoutLoader.LoadParams): BaseLoader {
        val key = params.workoutId.toString() + "_" + params.dayIndex
        return synchronized(this) {
            loaders.getOrPut(key) {
                WorkoutLoader(context, params) { synchronized(this) { loaders.remove(key) } }.also { it.start() }
            }
        }
    }
}
