package prisatra.exercises.slim.face.yoga.activity

import adconfig.AdAvailability
import app.utils.Analytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import ads.ActionAd
import ads.AdDispatcher
import ads.PauseTracker
import ads.ResumeTracker
import app.exercise2.BaseExerciseFragment
import app.exercise2.BaseRestFragment
import app.exercise2.ReadyFragment
import app.listeners.ActionProgressCallback
import app.listeners.ActionQuitListener
import app.listeners.DismissEventListener
import app.listeners.MultiClickListener
import app.listeners.SaveActionProgressTask
import app.listeners.SwitchingClickListener
import app.listeners.SystemUiVisibilityListener
import app.click.DialogCallback
import app.click.HourChangeAction
import strings.StringDecoder
import com.google.gson.Gson
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.WorkoutVo
import com.google.gson.avo.module.WorkoutData
import common.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import app.countdown.CountdownDialogs
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import app.reminder.ExploreUtils
import app.reminder.ReminderSettings
import app.reminder.dialog.ActionPlayDialog
import dialogtrack.DialogTracker
import dismisstrack.DismissTracker
import dispatch.AmPmChangeAction
import dispatch.ErrorLogger
import eventtrack.EventTracker
import events.BackEvent
import app.event.ExitConfirmEvent
import events.NextActionEvent
import app.event.NextExerciseEvent
import app.event.SwitchEvent
import workout.exercise.ActionHostActivity
import exercise.ExerciseVo
import app.concurrent.BackgroundExecutor
import androidx.appcompat.app.q as q_2
import app.settings.ActionFragment
import app.settings.CountdownFragment
import app.settings.DoActionFragment
import app.ads.AdFlowController
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import app.language.MultiLanguageUtil
import app.util.AppLogger
import ui.promo.LottieViewSetup
import app.time.ActionInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import overlaytrack.OverlayTracker
import pageevent.PageEvent
import pagetrack.PageTracker
import player.LottiePlayer
import player.PlayerBase
import app.content.WorkoutSource
import app.reminder2.ReminderScheduler
import app.reminder2.ReminderScheduler2
import screentrack.ScreenTracker
import app.speech2.DeviceState
import systembars.SystemBars
import app.runner.TaskRunner
import app.date.DateUtils
import app.date.TouchEventHandler
import viewtrack.ViewTracker
import windowutil.WindowAttributesHelper
import app.workout3.WorkoutState
import java.util.Locale

class ActionActivity : ActionHostActivity() {

    @JvmField var level: WorkoutVo? = null
    @JvmField var action: ActionInfo? = null
    @JvmField var indexFromIntent = -1
    @JvmField var insightView = false
    @JvmField var resumed = false
    @JvmField var counterSeconds = 0

    @JvmField var restored = false
    @JvmField var restoredFlag = false
    @JvmField var switchCount = 0
    @JvmField var insightReady = false
    @JvmField var backgroundTime = -1L
    @JvmField var pageReady = false

    @JvmField var patchedDelegate: q_2? = null

    lateinit var root: LinearLayout
    @JvmField var page: View? = null
    @JvmField var canCount: Int = 0

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    val state: WorkoutState get() = workoutState!!

    override fun createDoActionFragment(): BaseExerciseFragment = DoActionFragment()

    override fun createReadyFragment(): ReadyFragment = CountdownFragment()

    override fun createRestFragment(): BaseRestFragment = ActionFragment()

    override fun initState(savedInstanceState: Bundle?) {
        if (intent == null) {
            cleanUpAndFinish(false)
            return
        }
        if (!intent.hasExtra(StringDecoder.decodeToUtf8("", "")) || !intent.hasExtra(StringDecoder.decodeToUtf8("", ""))) {
            cleanUpAndFinish(false)
            return
        }
        val obj = intent.getSerializableExtra(StringDecoder.decodeToUtf8("", ""))
        level = if (obj is WorkoutVo) obj else null
        val obj2 = intent.getSerializableExtra(StringDecoder.decodeToUtf8("", ""))
        action = obj2 as? ActionInfo
        if (level == null || action == null) {
            cleanUpAndFinish(false)
            return
        }
        indexFromIntent = intent.getIntExtra(StringDecoder.decodeToUtf8("", ""), -1)
        super.initState(savedInstanceState)
        root = findViewById(2131361845)
        page = findViewById(2131362635)
        if (savedInstanceState == null) {
            if (AdAvailability.isEnabled(baseContext)) {
                AdDispatcher.showAd(this)
            }
            switchCount = 0
        }
        val contentView = findViewById<View?>(16908290)
        val rootView = if (contentView is ViewGroup) contentView else null
        val child = rootView?.getChildAt(0)
        child?.setBackgroundResource(2131099695)
    }

    override fun isCoachTipEnabled(): Boolean {
        return AppSettings.getBoolean3(baseContext, AppSettings.SECONDARY_KEY, true)
    }

    override fun onActionChanged(manual: Boolean) {
        if (hasValidState()) {
            val now = System.currentTimeMillis()
            AppSettings.putLong2(this, StringDecoder.decodeToUtf8("", ""), now)
            recordProgress(false)
            if (ExploreUtils.isRegular(action!!.actionId)) {
                val uid = if (ExploreUtils.isExploreId(action!!.actionId)) -1 else ExploreUtils.getItem(action!!.actionId).type
                AppSettings.putInt2(this, action!!.planId, AppUtils.buildKey(uid))
                val list = state.actionList
                if (list != null && list.size > 0 && state.currentIndex <= state.actionList.size) {
                    AppUtils.saveExerciseProgress(
                        action!!.planId,
                        action!!.actionId,
                        if (!manual) (state.currentIndex * 100 / state.actionList.size) else 100
                    )
                }
            }
        }
    }

    override fun onWorkoutFinished() {
        val workout = level
        val actionInfo = action
        val intent = Intent(this, ExerciseResultActivity::class.java)
        intent.putExtra(StringDecoder.decodeToUtf8("", ""), workout)
        intent.putExtra(StringDecoder.decodeToUtf8("", ""), actionInfo)
        startActivity(intent)
        overridePendingTransition(2130772022, 2130772024)
        cleanUpAndFinish(true)
    }

    override fun launchExitPage() {
        try {
            ScreenTracker.track(this)
            EventTracker.track(this)
            val f = currentFrag
            if (f is DoActionFragment) {
                counterSeconds = f.secCounter
            }
            val action = action
            val planId = action?.planId ?: 0
            val state = state
            ActionPauseActivity.Launcher.start(this, planId, state.workout, state.currentIndex, state.currentExercise.id, state.currentAction)
            canCount = root.height
            if (canCount > 0) {
                root.layoutParams.height = canCount
                root.setBackgroundColor(ColorCompat.getColor(this, 2131099695))
            }
            insightReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cleanUpAndFinish(manual: Boolean) {
        recordProgress(manual)
        AdManager.setListener2(null)
        AdDispatcher.listener = null
        if (ResumeTracker.instance == null) {
            ResumeTracker.instance = ResumeTracker(0)
        }
        ResumeTracker.instance!!.listener = null
        if (PauseTracker.instance == null) {
            PauseTracker.instance = PauseTracker(0)
        }
        PauseTracker.instance!!.listener = null
        if (ActionAd.instance == null) {
            ActionAd.instance = ActionAd()
        }
        ActionAd.instance!!.listener = null
        SplashAdManager.listener = null
        SplashTestBAds.getInstance().listener = null
        SplashNewUserAds.getInstance().listener = null
        AdFlowController.listener = null
        NewUserResultAd.getInstance().listener = null
        ResultInterstitialAd.getInstance().listener = null
        HighResultAd.getInstance().listener = null
        super.finish()
        overridePendingTransition(0, 0)
    }

    val workoutData: WorkoutData?
        get() {
            val actionInfo = action
            if (actionInfo == null) return null
            val workoutList = actionInfo.workoutList ?: return null
            val list = workoutList.workoutDataList ?: return null
            if (list.isEmpty()) return null
            return if (actionInfo.workoutIndex >= 0 && actionInfo.workoutIndex < list.size) list[actionInfo.workoutIndex] else null
        }

    fun recordProgress(manual: Boolean) {
        if (workoutState == null || state.actionList == null) return
        val planId = DateUtils.truncateToDay(System.currentTimeMillis())
        val millis = System.currentTimeMillis()
        val workoutTime = (state.totalCount + counterSeconds) * 1000L
        val pauseTime = state.pendingCount * 1000L
        val calories = state.calories
        val fallbackProgress = if (manual) {
            val e = AppUtils.getExerciseProgress(action!!.planId, action!!.actionId)
            if (e != null) e.progress.toDouble() else 100.0
        } else {
            AppUtils.getExerciseProgress(action!!.planId, action!!.actionId)?.progress?.toDouble() ?: 0.0
        }
        BackgroundExecutor.execute(
            SaveActionProgressTask(this, planId, millis, workoutTime, pauseTime, calories, fallbackProgress),
            31
        )
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (!TouchEventHandler.checkPointerIndex(StringDecoder.decodeToUtf8("", ""), ev)) false else super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        cleanUpAndFinish(false)
    }

    override fun getDelegate(): AppCompatDelegate {
        var d = patchedDelegate
        if (d == null) {
            d = q_2(super.getDelegate())
            patchedDelegate = d
        }
        return d
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hidePage(event: PageEvent) {
        if (page != null) {
            page!!.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            insightReady = false
            if (resultCode == -1) {
                restoredFlag = true
                val n = ActionQuitListener(this)
                if (SplashAdManager.isAnyLoaded(this)) {
                    SplashAdManager.setListener(n)
                    SplashAdManager.showWithListener(this, DialogCallback(this, 3))
                } else if (AdManager.isAvailable(this)) {
                    AdManager.setListener2(n)
                    AdManager.showAdWithListener(this, AmPmChangeAction(this, 5))
                } else if (AdFlowController.isAnyShown(this)) {
                    AdFlowController.setListener2(n)
                    AdFlowController.showAdWithListener(this, HourChangeAction(this, 8))
                } else {
                    onQuitExerciseEvent(ExitConfirmEvent())
                }
            } else {
                val f = currentFrag
                if (f is DoActionFragment) {
                    f.resetCountIn()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            restored = savedInstanceState.getBoolean(StringDecoder.decodeToUtf8("", ""))
            insightView = savedInstanceState.getBoolean(StringDecoder.decodeToUtf8("", ""))
            insightReady = savedInstanceState.getBoolean(StringDecoder.decodeToUtf8("", ""))
            backgroundTime = savedInstanceState.getLong(StringDecoder.decodeToUtf8("", ""))
        }
        SplashAdManager.listener = null
        SplashTestBAds.getInstance().listener = null
        SplashNewUserAds.getInstance().listener = null
        AdFlowController.listener = null
        NewUserResultAd.getInstance().listener = null
        ResultInterstitialAd.getInstance().listener = null
        HighResultAd.getInstance().listener = null
        AdManager.setListener2(null)
        val sdk = Build.VERSION.SDK_INT
        val color = if (sdk < 26) -12303292 else 0
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(0, color))
        if (sdk >= 28) {
            try {
                val lp = window.attributes
                WindowAttributesHelper.configure(lp)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.attributes = lp
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onCreate(savedInstanceState)
        ScreenTracker.track(this)
        PageTracker.track(this)
        ExerciseProgressManager.getInstance()
        SystemBars.applyEdgeToEdge(this, if (m_2.s()) 129 else 7, 4)
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        AppLogger.logEvent(applicationContext, StringDecoder.decodeToUtf8("", ""))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        root.removeAllViews()
        if (ResumeTracker.instance == null) {
            ResumeTracker.instance = ResumeTracker(0)
        }
        ResumeTracker.instance!!.release(this)
        if (PauseTracker.instance == null) {
            PauseTracker.instance = PauseTracker(0)
        }
        PauseTracker.instance!!.release(this)
        if (ActionAd.instance == null) {
            ActionAd.instance = ActionAd()
        }
        ActionAd.instance!!.release(this)
    }

    override fun onPause() {
        super.onPause()
        ExerciseProgressManager.getInstance().completed = false
    }

    override fun onQuitExerciseEvent(event: ExitConfirmEvent) {
        val uid = action!!.planId
        val did = action!!.actionId
        if (event.confirmed) {
            try {
                Analytics.logEvent(baseContext, StringDecoder.decodeToUtf8("", ""), "$did-$uid")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ReminderScheduler(this).scheduleReminder(action!!.planId, did, state.currentIndex * 100 / state.actionList.size)
            onBackPressed()
        } else if (!MainActivity.isRunning) {
            MainActivity.launch(this)
        }
        if (state.currentIndex > 0) {
            val lastTime = AppSettings.getLong2(this, StringDecoder.decodeToUtf8("", ""))
            val now = System.currentTimeMillis()
            val lastDay = DateUtils.truncateToDay(lastTime)
            // whole days between the stored day and today
            if (((DateUtils.truncateToDay(now) - lastDay) / 86400000L).toInt() < 1) {
                ReminderSettings.ReminderTimeSettings.remindCount = 0
                val tag = StringDecoder.decodeToUtf8("", "")
                val message = StringDecoder.decodeToUtf8("", "")
                if (k0_2.b) Log.e(tag, message)
                AppSettings.putLong2(baseContext, StringDecoder.decodeToUtf8("", ""), System.currentTimeMillis())
                ReminderScheduler2.getInstance().cancelAlarms(this)
                ReminderScheduler2.getInstance().scheduleReminders(this, true)
            }
        }
        mainHandler.postDelayed(TaskRunner(this, 6), 1L)
    }

    override fun onResume() {
        val ctx = MultiLanguageUtil.attachBaseContext(applicationContext)
        val deviceState = DeviceState.Holder.INSTANCE
        val currentLocale = MultiLanguageUtil.currentLocale
        val callback = ErrorLogger
        synchronized(deviceState) {
            deviceState.update(ctx, currentLocale, null, callback)
        }
        if (AppSettings.getBoolean3(this, StringDecoder.decodeToUtf8("", ""), true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            val attrs = window.attributes
            attrs.flags = (attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv())
            window.attributes = attrs
        }
        super.onResume()
        ExerciseProgressManager.getInstance().completed = true
        if (restoredFlag) {
            restoredFlag = false
        } else if (restored) {
            onQuitExerciseEvent(ExitConfirmEvent())
        }
        if (!insightReady && AdAvailability.isEnabled(this)) {
            root.setBackgroundColor(ColorCompat.getColor(this, 2131100670))
            root.layoutParams.height = -2
        }
        if (AdAvailability.isEnabled(baseContext)) {
            AdDispatcher.setListener(ActionProgressCallback(this))
            AdDispatcher.showNativeAd(this, root)
        }
        m_2.C(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decodeToUtf8("", ""), restored)
        outState.putBoolean(StringDecoder.decodeToUtf8("", ""), insightView)
        outState.putBoolean(StringDecoder.decodeToUtf8("", ""), insightReady)
        outState.putLong(StringDecoder.decodeToUtf8("", ""), backgroundTime)
    }

    override fun onStop() {
        super.onStop()
        if (currentFrag != doActionFrag && CountdownDialogs.isShown(baseContext, "", false)) {
            CountdownDialogs.show(baseContext, "", true, null, false)
        }
    }

    override fun onSwitchFragEvent(event: SwitchEvent) {
        when (event) {
            is NextActionEvent -> {
                switchCount++
                if (switchCount >= 3) {
                    AdDispatcher.showAd(this)
                    switchCount = 0
                }
                pageReady = false
                super.onSwitchFragEvent(event)
            }
            is NextExerciseEvent -> {
                lastFragment = currentFrag
                insightView = true
                pageReady = false
                DialogTracker.track(this)
                OverlayTracker.track(this)
                val dialog = ActionPlayDialog(this, level, state.currentIndex)
                action!!
                dialog.setCancelable(true)
                dialog.setContentView(2131558590)
                val dialogContext = dialog.context
                DismissTracker.track(dialogContext)
                ViewTracker.track(dialogContext)
                dialog.insightView = dialog.findViewById(2131362469)
                dialog.closeView = dialog.findViewById(2131363214)
                dialog.startText = dialog.findViewById(2131362103)
                dialog.timeText = dialog.findViewById(2131363181)
                dialog.actionPlayView = dialog.findViewById(2131362446)
                dialog.nameText = dialog.findViewById(2131362459)
                dialog.descriptionText = dialog.findViewById(2131363330)
                dialog.container = dialog.findViewById(2131362124)
                val workout = dialog.workout
                if (workout != null) {
                    val dataList = workout.dataList
                    if (dataList != null) {
                        val index = dialog.index
                        if (index < dataList.size) {
                            val current = dataList[index]
                            dialog.actionListVo = current
                            run setup@{
                                if (current != null) {
                                    var time = current.time
                                    val hours = time / 3600
                                    val builder = StringBuilder()
                                    if (hours > 0) {
                                        builder.append(hours)
                                        builder.append(StringDecoder.decodeToUtf8("", ""))
                                        time %= 3600
                                    }
                                    val minutes = time / 60
                                    val seconds = time % 60
                                    val pattern = StringDecoder.decodeToUtf8("", "")
                                    val formatted = String.format(Locale.ENGLISH, pattern, minutes, seconds)
                                    StringDecoder.decodeToUtf8("", "")
                                    dialog.timeText.text = builder.append(formatted).toString()
                                    val exerciseVoMap = workout.exerciseVoMap
                                    if (exerciseVoMap != null) {
                                        var exercise: Any = exerciseVoMap[dialog.actionListVo!!.actionId] ?: return@setup
                                        // work on a copy so the shared map entry stays untouched
                                        try {
                                            val json = Gson().toJson(exercise)
                                            exercise = Gson().fromJson(json, ExerciseVo::class.java)
                                        } catch (e: Exception) {
                                        }
                                        dialog.exerciseVo = exercise as ExerciseVo
                                    }
                                    val exerciseVo = dialog.exerciseVo
                                    if (exerciseVo != null) {
                                        val currentVo = dialog.actionListVo
                                        exerciseVo.unit = currentVo?.unit
                                    }
                                    val actionFramesMap = workout.actionFramesMap
                                    if (actionFramesMap != null) {
                                        val frames = actionFramesMap[dialog.actionListVo!!.actionId]
                                        if (frames != null) {
                                            dialog.actionPlayView.player = LottiePlayer(dialog.activity)
                                            dialog.actionPlayView.playFrames(frames)
                                        }
                                    }
                                    dialog.nameText.text = dialog.exerciseVo?.name
                                    if (MultiLanguageUtil.isRtlLanguage(dialog.context)) {
                                        val name = dialog.exerciseVo?.name
                                        if (name != null && !k0_2.H(name)) {
                                            dialog.nameText.gravity = Gravity.END
                                        }
                                    }
                                    dialog.descriptionText.text = dialog.exerciseVo?.description
                                }
                            }
                            dialog.closeView.setOnClickListener(MultiClickListener(dialog, 5))
                            dialog.startText.setOnClickListener(SwitchingClickListener(dialog, 3))
                            dialog.insightView?.setFrom(3)
                            dialog.container.post(TaskRunner(dialog, 16))
                        }
                    }
                }
                dialog.setOnDismissListener(DismissEventListener())
                dialog.show()
            }
            is BackEvent -> {
                insightView = false
                pageReady = resumed
                super.onSwitchFragEvent(event)
            }
            else -> {
                insightView = false
                pageReady = false
                super.onSwitchFragEvent(event)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            m_2.C(this)
        }
    }

    override fun createState(): WorkoutState {
        val workoutState = WorkoutState.createFrom(object : WorkoutSource() {
            override fun getPercent(): Int {
                if (indexFromIntent != -1) return indexFromIntent
                if (!ExploreUtils.isRegular(action!!.actionId)) return 0
                val p = AppUtils.getExerciseProgress(action!!.planId, action!!.actionId) ?: return 0
                if (p.progress >= 100) {
                    return 0
                }
                return p.progress
            }

            override fun getWorkoutVo(): WorkoutVo {
                return level!!
            }
        })
        return workoutState
    }

    override fun createPlayer(actionFrames: ActionFrames): PlayerBase {
        StringDecoder.decodeToUtf8("", "")
        return LottieViewSetup(this)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
