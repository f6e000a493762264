/*
 * Sets up process-wide state for the app before any activity runs. attachBaseContext runs first:
 * it consumes a one-time pending language index, rebuilds the supported language list, checks the
 * saved selection and hands a locale-wrapped context to the superclass. onCreate then runs on the
 * main thread: it installs a crash handler and initializes Firebase. It resolves the process name
 * to decide whether to start user-id setup, registers SKUs and lifecycle callbacks, configures
 * ResourceManager and plan paths, and starts the background loaders and TTS settings.
 * initAppServices is called from both onCreate and onConfigurationChanged to wire the shared event
 * callback and start a startup thread.
 */
package prisatra.exercises.slim.face.yoga

import android.app.ActivityManager
import app.insight.InsightRepository
import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.MutableLiveData
import async.AsyncDefaults
import async.AsyncResult
import app.concurrent.BackgroundExecutor
import async.BackgroundTask
import app.billing.SkuRegistry
import bin.ghost.BaseApplication
import com.google.android.gms.tasks.Tasks
import common.AppUtils
import app.utils.Analytics
import app.utils.AppContextHolder
import app.utils.InitUserIdTask
import core.StorageContexts
import app.utils.UserIdHolder
import crash.CrashReporter
import app.click.StartupTask
import device.PlayerProvider
import app.date.TouchEventHandler
import download.ResourceListener
import events.AppContext
import exec.TaskCallable
import exercise.ExerciseProvider
import explore.ExploreManager
import app.dispatch2.ExplorePrefs
import feedback.FeedbackPayload
import app.language.LanguagePrefs
import app.language.MultiLanguageUtil
import language.PendingLanguage
import app.language.SupportedLanguages
import app.coroutines.CoroutineLauncher
import app.log.BaseExceptionHandler
import app.log.CrashHandler
import app.log.LogManager
import app.log.Logger2
import plan.PlanCache
import plan.PlanCallback
import plan.PlanLoader
import plan.PlanPaths
import player.PlayerConfig
import prefs.PrefContext
import providers.Providers
import refresh.ContextRefresher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as SubscriptionManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as ConfigSettings
import resource.ResourceManager
import resourceconfig.ResourceConfig
import com.google.firebase.FirebaseApp as ServiceApp
import app.reminder.AppSettings
import app.reminder.ExerciseSetting
import speech.SpeechApp
import speech.SpeechProvider
import app.speech2.TextToSpeechManager
import app.click.StartupTask as StartupRunnable
import tracking.ActivityTracker
import prisatra.exercises.slim.face.yoga.ad.openad.OpenAdManager
import tracking.TrackerCompat
import tracking.TrackerTask
import ttsflags.TtsFlags
import ttslocale.TtsLocale
import ttsserver.TtsServer
import app.util.AppDataHelper
import app.workout.WorkoutHelper
import app.workout.WorkoutUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.lang.ref.WeakReference

class App : BaseApplication(0) {
    /**
     * On devices that TouchEventHandler.isTestDevice reports, this lowers the Remote Config
     * minimum fetch interval to 60 seconds, switches WorkoutUtils to test mode with the
     * "workouts_test" directory, and sets the explore_uitest flag. It then sets the AppContext
     * callback and context and starts a new StartupRunnable thread on every call, so each
     * configuration change also starts another thread.
     */
    fun initAppServices() {
        if (TouchEventHandler.isTestDevice(this)) {
            val subscriptionManager = SubscriptionManager.getInstance()
            val settingsBuilder = ConfigSettings.Builder()
            settingsBuilder.setMinimumFetchIntervalInSeconds(60L)
            subscriptionManager.setConfigSettingsAsync(settingsBuilder.build())
            WorkoutUtils.testMode = true
            WorkoutUtils.workoutDir = "workouts_test"
            // Locking on the ExplorePrefs class serializes this edit with any other code that
            // holds the same monitor.
            synchronized(ExplorePrefs::class.java) {
                ExplorePrefs.getPrefs(this).edit().putBoolean("explore_uitest", true).apply()
            }
        }
        // Each call replaces the previous EventCallback instance and context held by AppContext.
        AppContext.callback = EventCallback()
        AppContext.context = this
        Thread(StartupRunnable(this, 5)).start()
    }

    /**
     * Forwards events to Analytics.logEvent with the enclosing App as context; it is an inner
     * class so that it can reach this@App.
     */
    inner class EventCallback {
        fun onEvent(tag: String?, action: String) {
            Analytics.logEvent(this@App, tag, action)
        }
    }

    override fun attachBaseContext(base: Context) {
        WorkoutHelper.listener = AppDataHelper(15)
        val languagePrefs2 = StorageContexts.wrap(base, "language_sp").getSharedPreferences("language_sp", 0)
        // The stored index is read and then reset to -1 with a synchronous commit, so a pending
        // index is consumed once and later launches see -1 and skip the migration.
        val languageIndex = languagePrefs2.getInt("language_index", -1)
        languagePrefs2.edit().putInt("language_index", -1).commit()
        // Becomes a PendingLanguage only when an index was stored and hasCompatOldLanguage was not
        // yet set. The flag is written in the same pass, so this path yields a value at most once,
        // and any exception along the way yields null.
        val languagePrefs = if (languageIndex != -1) {
            val compatPrefs = try {
                StorageContexts.wrap(base, "language_sp").getSharedPreferences("language_sp", Context.MODE_PRIVATE)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            try {
                val compatOldLanguage = compatPrefs?.getBoolean("hasCompatOldLanguage", false) ?: false
                if (!compatOldLanguage) {
                    compatPrefs?.edit()?.putBoolean("hasCompatOldLanguage", true)?.commit()
                }
                if (!compatOldLanguage) PendingLanguage(languageIndex) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        // Quote characters are stripped, the string is split on commas, and each code is trimmed.
        // Each code is then matched against SupportedLanguages.allLanguages by lanCountry; codes
        // with no match are logged and dropped, so "en" maps to its entry while an unknown code
        // such as "xx" is skipped.
        val supportList = "en,pt,es,de,fr,tr,ru,ar,fa,in,it,pl"
            .replace("\"", "")
            .replace("'", "")
            .split(",")
        val multiLanguageUtil = MultiLanguageUtil.getConfig()
        val mapped = supportList.map { it.trim() }
        val filtered = mapped.mapNotNull { code ->
            val l = SupportedLanguages.allLanguages.firstOrNull { it.lanCountry == code }
            if (l == null) Log.e("MultiLanguageUtil", "code:$code no support,add failed")
            l
        }
        // Clearing before addAll keeps repeated calls from duplicating entries in the shared
        // config list.
        multiLanguageUtil.languages.clear()
        multiLanguageUtil.languages.addAll(filtered)
        val prefs = try {
            StorageContexts.wrap(base, "language_sp").getSharedPreferences("language_sp", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing preferences object and a read failure both give "", which the code below
        // treats as no selection.
        val sel = try {
            prefs?.getString("languageSel", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // A saved selection that is no longer in the rebuilt list is cleared both in storage and
        // in the config. Otherwise the stored value, possibly "", becomes the selection.
        if (sel != "" && MultiLanguageUtil.findLanguage(sel) == null) {
            Log.w("MultiLanguageUtil", "selected language\uff1a" + sel + "has deleted")
            LanguagePrefs.saveLanguage(base, "")
            MultiLanguageUtil.getConfig().selectedLanguage = ""
        } else {
            Log.d("MultiLanguageUtil", "has selected\uff1a" + sel)
            MultiLanguageUtil.getConfig().selectedLanguage = sel
        }
        // Only when nothing is selected and a pending migration exists does its index become the
        // selection.
        if (MultiLanguageUtil.getConfig().selectedLanguage == "" && languagePrefs != null) {
            Log.e("MultiLanguageUtil", "current no select language,initIndexIfNone")
            MultiLanguageUtil.setSelLanguage(languagePrefs.index, base)
        }
        // The superclass receives the context wrapped by MultiLanguageUtil, so resources resolve
        // through that wrapped context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base))
    }

    /**
     * Re-runs initAppServices, refreshes ContextRefresher and AppUtils, and copies the current
     * locale into TtsLocale. It then clears the TTS callback and reinitializes TTS.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getApplicationContext().createConfigurationContext(newConfig)
        initAppServices()
        ContextRefresher.getInstance().update(this)
        TtsLocale.locale = MultiLanguageUtil.currentLocale
        AppUtils.update(this)
        TextToSpeechManager.getInstance(this).callback = null
        TextToSpeechManager.getInstance(this).initTts(null)
    }

    override fun onCreate() {
        super.onCreate()
        SpeechApp.app = this
        val appContext = getApplicationContext()
        PrefContext.context = appContext
        // ready stays false while setup runs; it is set true further down, just before the config
        // is assigned to Analytics.config.
        val initTask = Analytics.Config()
        initTask.ready = false
        val userId = AppSettings.getPrefs(this).getString(AppSettings.userIdKey, "")
        // Throws unless the method is called on the main looper thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("only main thread call this init task")
        }
        val context = getApplicationContext()
        AppContextHolder.appContext = context
        val crashContext = AppContextHolder.appContext
        // The existing default handler is wrapped in a CrashHandler unless it is already a
        // BaseExceptionHandler, which avoids wrapping it twice; the previous handler is passed
        // into the new one.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        if (defaultHandler !is BaseExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(defaultHandler))
        }
        LogManager.executor.execute(StartupTask(crashContext, 1))
        k0_2.b = false
        // FirebaseApp.getInstance throws IllegalStateException when no default app exists; only in
        // that case is initializeApp attempted.
        try {
            ServiceApp.getInstance()
        } catch (e: IllegalStateException) {
            try {
                ServiceApp.initializeApp(AppContextHolder.appContext)
            } catch (th: Throwable) {
                e.printStackTrace()
            }
        }
        // The package name serves as the expected name of the main process.
        val processName = AppContextHolder.appContext.getPackageName()
        var isMutiProcess = false
        var curProcessName: String? = null
        val am = AppContextHolder.appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val processes = am?.getRunningAppProcesses()
        // Looks for the running-process entry whose pid equals this process; isMutiProcess ends up
        // true only when such an entry is found.
        if (processes != null && !processes.isEmpty()) {
            for (processInfo in processes) {
                if (processInfo != null && processInfo.pid == android.os.Process.myPid()) {
                    curProcessName = processInfo.processName
                    isMutiProcess = true
                    break
                }
            }
        }
        if (!isMutiProcess) {
            // No matching entry in the process list: read the name from /proc instead
            curProcessName = try {
                // The first line of /proc/<pid>/cmdline is trimmed of every character up to and
                // including space, which removes NUL padding. Any failure gives null and then "".
                val reader = BufferedReader(FileReader(File("/proc/" + android.os.Process.myPid() + "/cmdline")))
                val line = reader.readLine()
                reader.close()
                line?.trim { it <= ' ' }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: ""
        }
        // Only the process named exactly like the package caches the user id and launches
        // InitUserIdTask; a process such as "pkg:remote" skips both.
        if (processName == curProcessName) {
            UserIdHolder.USER_ID_CACHE = userId
            CoroutineLauncher.launch(AppContextHolder.scope, null, { InitUserIdTask()() }, 3)
        }
        initTask.ready = true
        try {
            Analytics.config = initTask
            CrashReporter.getInstance().init()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        k0_2.b = false

        FeedbackPayload.getInstance().init(getApplicationContext())
        InsightRepository.getInstance().initApplication(this)

        AppUtils.update(this)

        val skuIds: Array<String> = arrayOf(
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", "")
        )
        // Each id is added to SkuRegistry.skus only if absent, so repeated ids never appear twice.
        for (str in skuIds) {
            val skuRegistry = SkuRegistry.skus
            if (!skuRegistry.contains(str)) {
                skuRegistry.add(str)
            }
        }
        SkuRegistry.register(WorkoutUtils.decodeToUtf8("", ""))
        SkuRegistry.register(WorkoutUtils.decodeToUtf8("", ""))
        registerActivityLifecycleCallbacks(ActivityTracker())
        registerActivityLifecycleCallbacks(OpenAdManager.instance)
        try {
            val packageInfo: PackageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
            // firstInstallTime equals lastUpdateTime only for an install that has not been
            // updated, so firstVersionCode records the version of a fresh install.
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                ExerciseSetting.firstVersionCode = packageInfo.versionCode
            }
            // Until user_guide is set, both dialog flags are stored as true.
            if (!AppSettings.getBoolean(getBaseContext(), "user_guide", false)) {
                AppSettings.putBoolean(this, "has_show_latest_courses", true)
                AppSettings.putBoolean(this, "has_show_update_dialog", true)
            }
        } catch (e3: Exception) {
            Logger2.error(e3.toString())
        }

        val planPaths = HashMap<Long, String>()
        val items = ArrayList<Long>()
        val extraItems = ArrayList<Long>()
        var languageDir = "language"
        if (!TextUtils.isEmpty("workout")) {
            languageDir = "workout" + File.separator + "language"
        }
        val actionPreviewUrl = "file:///android_asset/" +
            (if (TextUtils.isEmpty("workout")) "action_pl/" else "workout" + File.separator + "action_pl/")
        val actionUrl = "file:///android_asset/" +
            (if (!TextUtils.isEmpty("workout")) "workout" + File.separator + "action_pl/" else "action_pl/")
        val enabled = AppUtils.isEnabled(this)
        // Plan id 1404 maps to "workout/plan/double_chin" and plan id 1403 maps to
        // "workout/plan/prisatra_plan".
        planPaths[1404L] =
            if (!TextUtils.isEmpty("workout")) "workout" + File.separator + "plan/double_chin" else "plan/double_chin"
        planPaths[1403L] =
            if (!TextUtils.isEmpty("workout")) "workout" + File.separator + "plan/prisatra_plan" else "plan/prisatra_plan"
        WorkoutUtils.domain = "resource.studio.example"
        WorkoutUtils.testDomain = "resource.studio.example"
        val listener = ResourceListener(this, 2)
        // ResourceManager.config must still be null here; a second run of this setup throws.
        if (ResourceManager.config != null) {
            throw RuntimeException("must call this method before init!")
        }
        WorkoutHelper.mode = 1
        val config = ResourceConfig()
        config.actionUrl = actionUrl
        config.actionPreviewUrl = actionPreviewUrl
        config.languageDir = languageDir
        config.listener = listener
        config.enabled = enabled
        config.items = items
        config.extraItems = extraItems
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw RuntimeException("Must in UiThread")
        }
        // The config is published only after the main-thread check above. The plan paths are
        // merged into the shared PlanPaths map afterwards.
        ResourceManager.config = config
        PlanPaths.paths.putAll(planPaths)
        // The PlanLoader thread receives the config's items list, which is the empty list built
        // above.
        val configItems = ResourceManager.config!!.items
        Thread(PlanLoader(0, this, configItems)).start()
        PlanCache.load(this, PlanCallback(this))
        initAppServices()

        // Run the tracker task on the background executor
        val trackerTask = TrackerTask(0)
        val exceptionHandler = AsyncDefaults.exceptionHandler
        WeakReference(this)
        // TrackerTask is wrapped with AsyncDefaults' exception handler and submitted to the
        // background executor through TaskCallable.
        val backgroundTask = BackgroundTask(trackerTask, AsyncResult(0), exceptionHandler)
        BackgroundExecutor.executor.submit(TaskCallable(backgroundTask, 2))

        PlayerConfig.provider = PlayerProvider()
        // The set holds two hosts, so the emptiness check always passes here and both are added to
        // TtsServer.hosts.
        val ttsHosts = arrayOf("resource.fitapp.example" + "/tts", "resource.fitapp.example" + "/mstts").toSet()
        if (!ttsHosts.isEmpty()) {
            TtsServer.hosts.addAll(ttsHosts)
        }
        TtsServer.feedbackUrl = "https://ttsverify.fitapp.example/tts/feedback"
        TtsFlags.showLog = false
        TtsFlags.debug = false
        ContextRefresher.getInstance().update(this)
        Providers.speechProvider = SpeechProvider()
        Providers.exerciseProvider = ExerciseProvider()
        // TrackerCompat.register runs only on API level 34 and above.
        if (Build.VERSION.SDK_INT >= 34) {
            TrackerCompat.register()
        }
        ExploreManager.getInstance().callback = ExploreCallback()
    }

    companion object {
        @JvmField
        val initializedState: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
        @JvmField
        var instanceIndex = -1
        @JvmField
        var cachedSetting = -1
    }
}
