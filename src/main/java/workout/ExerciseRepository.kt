/*
 * Static entry points for exercise and workout data: reading the exercise catalog in the
 * configured language, building and running WorkoutLoader instances, opening asset or file
 * streams, and checking whether a workout is stored. Nearly every method reads
 * ResourceManager.config through settings and fails at its !! if that config was never set, while
 * getInstance throws "must init" instead. loadWorkout shares one lazily created CacheProvider and
 * its CacheHolder under locks, and clearCache drops that holder so later loads start from a new
 * one. The two sync loaders skip that holder and run a fresh loader on the calling thread.
 */
package workout

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.callback.DialogCallback
import app.exercise.data.ExerciseCatalog
import app.utils.AppContextHolder
import exercise.ExerciseItem
import app.speech2.TimeFormatter
import app.workout2.WorkoutLoader
import app.cache.WorkoutCache
import app.download.WorkoutDownloadManager
import app.workout2.WorkoutDownloader
import app.servicedata.NativeWorkoutStore
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import exercise.ExerciseVo
import provider.CacheProvider
import request.WorkoutRequest
import resource.ResourceManager
import resourceconfig.ResourceConfig
import store.CacheHolder
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class ExerciseRepository {

    interface DownloadProgressListener {
        fun onProgress(progress: Int)

        fun onSuccess()

        fun onError(errMsg: String)
    }

    interface WorkoutLoadListener {
        fun onError(errMsg: String)

        fun onLoaded(workout: WorkoutVo)
    }

    /** Downloads the workout's newest version, unless it is stored already. */
    fun downloadWorkout(context: Context, workoutId: Long): WorkoutDownloader {
        // The manager is created on first use and kept in its static instance for all later calls.
        if (WorkoutDownloadManager.instance == null) WorkoutDownloadManager.instance = WorkoutDownloadManager()
        return WorkoutDownloadManager.instance!!.download(context, workoutId, -1, false)
    }

    /**
     * Same check as isCached: memory store first, then the stored workout list.
     */
    fun isDownloaded(context: Context, workoutId: Long): Boolean = isCached(context, workoutId)

    companion object {
        /** The resource settings that App hands to ResourceManager at start. */
        @JvmStatic
        val settings: ResourceConfig?
            get() = ResourceManager.config

        // Filled lazily by getInstance and kept for the process.
        @JvmField
        var instance: ExerciseRepository? = null

        /**
         * Opens urls under file:///android_asset/ from the bundled assets, anything else as a plain file.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openInputStream(activity: FragmentActivity, url: String): InputStream {
            // An empty url goes to FileInputStream like any other non-asset path.
            return if (TextUtils.isEmpty(url)) {
                FileInputStream(url)
            } else if (url.indexOf("file:///android_asset/") < 0) {
                FileInputStream(url)
            } else {
                val assetPath = url.substring(url.indexOf("file:///android_asset/") + 22)
                activity.assets.open(assetPath)
            }
        }

        /**
         * Every exercise of the app's language as a plan row of 60 s, handed to the callback from
         * a worker thread (the custom plan's exercise sheet lists them).
         */
        @JvmStatic
        fun load(callback: DialogCallback) {
            Thread {
                val exercises = ExerciseCatalog.loadExercises(AppContextHolder.getAppContext(), settings!!.languageDir)
                // The list follows the iteration order of the catalog map's values.
                callback.onLoaded(exercises.values.map { vo ->
                    ExerciseItem().apply {
                        actionId = vo.id
                        time = 60
                        unit = vo.unit
                        name = vo.name
                        exerciseVo = vo
                    }
                })
            }.start()
        }

        // Maps each exercise id to its extras list, keeping only non-null, non-empty ones; e.g. id
        // 3 with two extras and id 5 with none gives {3=[two items]}.
        @JvmStatic
        fun collectLists(activity: FragmentActivity): HashMap<Int, ArrayList<*>> {
            val exerciseLanguage: String = settings!!.languageDir
            val map: HashMap<Int, ArrayList<*>> = HashMap()
            val list: Map<Int, ExerciseVo> = ExerciseCatalog.loadExercises(activity, exerciseLanguage)
            val iterator: Iterator<Int> = list.keys.iterator()
            while (iterator.hasNext()) {
                val id = iterator.next()
                val ei: ExerciseVo? = list[id]
                val qs = ei!!.extras
                if (qs != null && qs.size > 0) {
                    map[id] = qs
                }
            }
            return map
        }

        // The listener is only read; the result is always false.
        @JvmStatic
        val isReady: Boolean
            get() {
                settings!!.listener
                return false
            }

        @JvmStatic
        fun loadWorkout(context: Context, workoutId: Long, tagId: Int): WorkoutRequest {
            // Reports a begin event tagged with the workout id as text.
            TimeFormatter.reportEvent("WorkoutLoad_begin", "" + workoutId, true)
            if (CacheProvider.instance == null) {
                CacheProvider.instance = CacheProvider()
            }
            val holder: CacheProvider? = CacheProvider.instance
            synchronized(holder!!) {
                val enableLinks: Boolean = settings!!.enabled
                val lang: String = settings!!.languageDir
                // A holder nulled by clearCache is replaced here, which is how clearCache makes
                // later loads start fresh.
                if (holder.cache == null) {
                    holder.cache = CacheHolder()
                }
                val cacheHolder: CacheHolder = holder.cache as CacheHolder
                val applicationContext: Context = context.getApplicationContext()
                val cl: WorkoutLoader
                // Locks are taken in the order provider, then holder; any other code locking both
                // must keep that order to avoid deadlock.
                synchronized(cacheHolder) {
                    cl = cacheHolder.getOrCreate(
                        applicationContext,
                        WorkoutLoader.LoadParams(workoutId, false, tagId, false, lang).apply { autoPreload = enableLinks }
                    ) as WorkoutLoader
                }
                return WorkoutRequest(cl)
            }
        }

        // Builds an offline, force-reloading load for day 0 from the given action list and runs it
        // on the calling thread, bypassing the CacheHolder.
        @JvmStatic
        fun loadWorkoutItems(context: Context, workoutId: Long, actionList: List<*>): WorkoutVo {
            val applicationContext: Context = context.getApplicationContext()
            val enableLinks: Boolean = settings!!.enabled
            val lang: String = settings!!.languageDir
            val params = WorkoutLoader.LoadParams(0)
            params.isOffline = true
            params.autoPreload = enableLinks
            params.dayIndex = 0
            params.workoutId = workoutId
            params.forceReload = true
            params.language = lang
            // Callers must pass ActionListVo elements: the cast is not checked at runtime, so
            // wrong elements fail only when read later.
            @Suppress("UNCHECKED_CAST")
            params.actionList = actionList as List<ActionListVo>
            val loader = WorkoutLoader(applicationContext, params, null)
            return loader.loadWorkout()
        }

        // Same params as loadWorkout but with forceReload true, and the loader is built and run
        // directly on the calling thread instead of being taken from the CacheHolder.
        @JvmStatic
        fun loadWorkoutSync(context: Context, workoutId: Long, tagId: Int): WorkoutVo {
            TimeFormatter.reportEvent("WorkoutLoad_begin", "" + workoutId, true)
            val autoPreload: Boolean = settings!!.enabled
            val lang: String = settings!!.languageDir
            val forceReload: Boolean = true
            val loader = WorkoutLoader(
                context.getApplicationContext(),
                WorkoutLoader.LoadParams(workoutId, forceReload, tagId, false, lang).apply { this.autoPreload = autoPreload },
                null)
            return loader.loadWorkout()
        }

        // The instance is created even when settings is null before the throw, so a later call
        // after the config is set returns that same object.
        @JvmStatic
        fun getInstance(): ExerciseRepository {
            if (instance == null) {
                instance = ExerciseRepository()
            }
            if (settings == null) {
                throw RuntimeException("must init")
            }
            return instance!!
        }

        /** Drops the loaders kept for workouts being loaded, so that the next load reads the stored data again. */
        @JvmStatic
        fun clearCache() {
            // Does nothing if no provider has been created yet.
            CacheProvider.instance?.cache = null
        }

        @JvmStatic
        fun isCached(context: Context, workoutId: Long): Boolean {
            val memoryCache = NativeWorkoutStore.workouts
            if (memoryCache.containsKey(workoutId)) {
                return true
            }
            val putVer: Map<Long, Int> = WorkoutCache.getCachedWorkouts(context)
            return putVer.containsKey(workoutId)
        }
    }
}
