package prisatra.exercises.slim.face.yoga.activity

import adevents.AdEvents
import app.ads.AdFlowController
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import app.base.AppLauncher
import callbacks.AdLoadCallback
import codec.StringCodec
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import app.ads.AdsConsentManager
import dialogs.NegativeListener
import dialogs.PositiveListener
import app.dispatch2.MultiDispatcher
import app.edgetoedge.PaddingInsetsListener
import app.edgetoedge.setSystemBarsAppearance
import androidx.appcompat.app.q
import app.font.FontLoader
import ui.systembar.GdprConsent
import app.iap.ui.IapHelper
import prisatra.exercises.slim.face.yoga.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.language.MultiLanguageUtil
import app.listeners.ActionDispatcher
import app.listeners.AdvertisingIdCoroutine
import app.listeners.GaIdCompleteListener
import app.listeners.LayoutChangeHandler
import app.listeners.SplashHandlerCallback
import app.listeners.SplashNavigationRunnable
import app.listeners.SplashRetryRunnable
import ltd.sd.common.core.service.DownloadService
import ltd.sd.decode.Decoder
import org.json.JSONObject
import app.reminder2.ReminderScheduler2 as ReminderManager
import app.reminder2.ReminderScheduler
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import setup.PreferenceSetup
import app.splash.SplashConfig
import storage.LocalStore
import update.UpdateDialog
import app.utils.Analytics
import app.utils.AppContextHolder
import ui.window.PostAction
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects
import kotlin.concurrent.thread

class SplashActivity : AppCompatActivity() {
    var layoutChangeListener: LayoutChangeHandler? = null
    val lifecycleTracker = k0_2.s()
    var needsFocusWait = false
    lateinit var titleTv: TextView
    lateinit var subTitleTv: TextView
    lateinit var navBarView: View
    lateinit var loadingProgress: CardView
    lateinit var loading: View
    var minDisplayMillis: Long = 3000
    var pulseAnimator: ObjectAnimator? = null
    var progressAnimator: ValueAnimator? = null
    var startTimeMillis: Long = 0
    var fadeAnimator: ObjectAnimator? = null
    var titleAnimator: ObjectAnimator? = null
    val loadedMessageWhat = 1001

    init {
        WeakReference(this)
    }

    companion object {
        const val DEFAULT_CODE = 0

        @JvmStatic
        fun isOemAffectedDevice(): Boolean {
            return Build.VERSION.SDK_INT in 30..32 &&
                    (Build.MANUFACTURER.equals("oppo", ignoreCase = true)
                            || Build.MANUFACTURER.equals("vivo", ignoreCase = true)
                            || Build.MANUFACTURER.equals("realme", ignoreCase = true)
                            || Build.MANUFACTURER.equals("oneplus", ignoreCase = true)
                            || Build.MANUFACTURER.equals("meizu", ignoreCase = true))
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    override fun finish() {
        handler.removeCallbacksAndMessages(null)
        SplashAdManager.setCallback(null)
        SplashTestBAds.getInstance().callback = null
        SplashNewUserAds.getInstance().callback = null
        AdFlowController.setCallback(null)
        NewUserResultAd.getInstance().callback = null
        ResultInterstitialAd.getInstance().callback = null
        HighResultAd.getInstance().callback = null
        AdManager.setCallback(null)

        super.finish()

        progressAnimator?.cancel()
        pulseAnimator?.cancel()
        fadeAnimator?.cancel()
        titleAnimator?.pause()
    }

    var compatDelegate: q? = null
    override fun getDelegate(): AppCompatDelegate {
        if (compatDelegate == null) compatDelegate = q(super.getDelegate())
        return compatDelegate as q
    }

    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) needsFocusWait = !isOemAffectedDevice()

        val darkScrim = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) Color.DKGRAY else Color.TRANSPARENT
        enableEdgeToEdge(SystemBarStyle.light(Color.TRANSPARENT, darkScrim))
        super.onCreate(savedInstanceState)

        SplashAdManager.setCallback(null)
        SplashTestBAds.getInstance().callback = null
        SplashNewUserAds.getInstance().callback = null
        AdFlowController.setCallback(null)
        NewUserResultAd.getInstance().callback = null
        ResultInterstitialAd.getInstance().callback = null
        HighResultAd.getInstance().callback = null
        AdManager.setCallback(null)

        if (!Decoder.a) {
            AlertDialog.Builder(this).apply {
                setMessage(R.string.exit_tip)
                setPositiveButton(androidx.media3.common.R.string.exo_download_completed, PositiveListener(this@SplashActivity))
                setNegativeButton(androidx.databinding.R.string.abc_action_mode_done, NegativeListener())
                setCancelable(false)
            }.show()
            return
        }

        setSystemBarsAppearance()
        m_2.C(this)
        k0_2.b(this)

        // Free space on the data partition in megabytes; 0 when it cannot be read
        val freeSpaceMb = try {
            val stat = StatFs(Environment.getDataDirectory().path)
            stat.availableBytes.toFloat() / 1024 / 1024
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        } catch (e: Error) {
            e.printStackTrace()
            0f
        }
        if (!(freeSpaceMb > 10f)) {
            try {
                inflateSplashLayout()
                AlertDialog.Builder(this, 2132018386)
                    .apply {
                        val amount = try {
                            BigDecimal(freeSpaceMb.toDouble()).setScale(2, RoundingMode.HALF_UP).toString()
                        } catch (e: Exception) {
                            StringCodec.decodeToUtf8("", "")
                        }
                        val msg = this@SplashActivity.getString(R.string.storage_space_shortage, amount)
                        setMessage(msg)
                        setCancelable(false)
                        setPositiveButton(R.string.mt_cancel) { _, _ -> this@SplashActivity.finish() }
                    }.show()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ExerciseProgressManager.getInstance().unlocked = !AppSettings.getBoolean(baseContext, "user_guide", false)
        savedInstanceState ?: run {
            ExerciseProgressManager.getInstance().reviewed = AppSettings.getBoolean(baseContext, "new_user_23", true)
            if (ExerciseProgressManager.getInstance().reviewed) AppSettings.putBoolean(this, "new_user_23", false)
        }

        run setup@{
            intent?.let { incomingIntent ->
                if (incomingIntent.getBooleanExtra("from_notification", false) &&
                    incomingIntent.hasExtra("userSetReminder")
                ) {
                    val isSet = incomingIntent.getBooleanExtra("userSetReminder", false)
                    val textContent = if (incomingIntent.hasExtra("analyticsText"))
                        incomingIntent.getStringExtra("analyticsText")!! else ""
                    Analytics.logEvent(
                        this,
                        if (isSet) "reminder_set_text_click" else "reminder_unset_text_click",
                        textContent
                    )
                }
                // A notification opened on top of an existing task only refreshes reminders
                if (!this.isTaskRoot && incomingIntent.getBooleanExtra("from_notification", false) &&
                    TextUtils.isEmpty(incomingIntent.action)
                ) {
                    ReminderScheduler(this).cancelNotifications()
                    this.finish()
                    return@setup
                }
            }

            inflateSplashLayout()

            subTitleTv = findViewById<TextView>(R.id.text_sub)
            val strategy = findViewById<TextView>(R.id.text)
            val sb = StringBuilder()
            sb.append(" ").append(this.getString(R.string.app_title))
            strategy.text = sb.toString()

            titleTv = strategy
            navBarView = findViewById<View>(R.id.v_nav_bar)

            loadingProgress = findViewById<CardView>(R.id.viewProgress)
            loading = findViewById<View>(R.id.loading)
            val logTag = StringCodec.decodeToUtf8("", "")
            val logMessage = "View addNavBarHeight =" + loadingProgress::class.simpleName
            if (k0_2.b) {
                Log.e(logTag, logMessage)
            }

            ViewCompat.setOnApplyWindowInsetsListener(loadingProgress, PaddingInsetsListener(false))
            ViewCompat.requestApplyInsets(loadingProgress)

            val splashCfg = SplashConfig
            if (splashCfg.getInstance().showAdFlag == -1) splashCfg.getInstance().loadConfig(this)
            if (splashCfg.getInstance().showAdFlag == 1) {
                handler.sendEmptyMessage(loadedMessageWhat)
            } else {
                startTimeMillis = System.currentTimeMillis()

                titleTv.post(PostAction(this, 9))

                if (splashCfg.getInstance().timeoutMs == 0L) splashCfg.getInstance().loadConfig(this)
                minDisplayMillis = splashCfg.getInstance().timeoutMs - 1000

                var adRequested = false
                val isProdCfg = SplashConfig
                if (!IapHelper.isPurchaseAllowed()) {
                    if (isProdCfg.getInstance().maxRetries == -1) isProdCfg.getInstance().loadConfig(this)
                    if (isProdCfg.getInstance().maxRetries != 1) {
                        val adConfig = SplashConfig.getInstance()
                        val adLoadCallback = AdLoadCallback(this, 10)
                        if (ExerciseProgressManager.getInstance().unlocked) {
                            AppContextHolder.appContext
                            val str1 = LocalStore.getString(SplashConfig.configKey, "")
                            adConfig.lastShownTime =
                                if (!TextUtils.isEmpty(str1) && TextUtils.isDigitsOnly(str1!!)) (str1.toInt() * 1000).toLong() else 30000L
                            adLoadCallback.onResult(true)
                        } else {
                            AppContextHolder.appContext
                            val str2 = LocalStore.getString(SplashConfig.configTimeKey, "")
                            adConfig.lastShownTime =
                                if (!TextUtils.isEmpty(str2) && TextUtils.isDigitsOnly(str2!!)) (str2.toInt() * 1000).toLong() else 15000L
                            StringCodec.decodeToUtf8("", "")
                            adLoadCallback.onResult(true)
                        }
                        adRequested = true
                    }
                }
                if (!adRequested) {
                    if (splashCfg.getInstance().timeoutMs == 0L) splashCfg.getInstance().loadConfig(this)
                    val retryDelay = splashCfg.getInstance().timeoutMs - 1000
                    handler.postDelayed(SplashRetryRunnable(this, 1), retryDelay)
                }
            }

            layoutChangeListener = LayoutChangeHandler(this, 0)
            titleTv.addOnLayoutChangeListener(layoutChangeListener)
            val userLang = MultiLanguageUtil.shouldUseCustomFont(baseContext)
            if (userLang) {
                subTitleTv.typeface = FontLoader.load(R.font.gordita_regular, baseContext)
                titleTv.typeface = FontLoader.load(R.font.gordita_regular, baseContext)
            }

            val appContext = applicationContext
            try {
                if (!LocalStore.getPreferences(appContext).contains("server_url")) {
                    PreferenceSetup.init(appContext)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppConfig.versionCode = 33
            LocalStore.getPreferences(appContext).edit().putString("server_url", "https://ad.example/prisatra").apply()
            LocalStore.getPreferences(appContext).edit().putInt("request_version", 2).apply()
            LocalStore.getPreferences(appContext).edit().putString("extends_request_data", null).apply()
            val versionChanged = try {
                val savedVersion = LocalStore.getPreferences(appContext).getInt("app_version_code", 0)
                val currentVersion = AppConfig.versionCode
                if (savedVersion != currentVersion) {
                    LocalStore.getPreferences(appContext).edit().putInt("app_version_code", currentVersion).apply()
                    true
                } else {
                    false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
            try {
                val currentTimeMillis = System.currentTimeMillis()
                val lastPostTime = LocalStore.getPreferences(appContext).getLong("last_post_time", 0L)
                if (currentTimeMillis - (LocalStore.getPreferences(appContext).getInt("update_interval", 5) * 86400000L + lastPostTime) > 0L
                    || versionChanged
                ) {
                    appContext.startService(Intent(appContext, DownloadService::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (appContext.resources.getInteger(R.integer.build_time) == 0)
                throw IllegalArgumentException("Please set build_time in app build.gradle.")

            // The stored update offer is shown only when the postpone counter is 0 or 6
            val updateCount = LocalStore.getPreferences(this).getInt("update_later_count", 0)
            run updateCheck@{
                if (updateCount != 0 && updateCount != 6) {
                    if (updateCount < 7) LocalStore.getPreferences(this).edit().putInt("update_later_count", updateCount + 1).apply()
                } else {
                    val updatePayload = LocalStore.getPreferences(this).getString("updateinfoCode", "")
                    if (updatePayload != null && updatePayload != "") {
                        try {
                            val jo = JSONObject(updatePayload)
                            if (Build.VERSION.SDK_INT < 30) {
                                val packageToCheck = jo.getString("package")
                                var info: PackageInfo? = null
                                try {
                                    info = packageManager.getPackageInfo(packageToCheck, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                                } catch (e: Throwable) {
                                }
                                if (info != null) return@updateCheck
                                Log.e("AppUtils", "No:$packageToCheck")
                            }
                            val type = jo.getInt("type")
                            if (type == 1 || type == 3) {
                                val ver = jo.getInt("update_ver")
                                if (ver > LocalStore.getPreferences(this).getInt("update_version", 0)) {
                                    val marketUrl = jo.optString("url_market")
                                    val infoText = jo.optString("info")
                                    UpdateDialog.show(this, marketUrl, jo.optString("title"), infoText, ver)
                                }
                            }
                        } catch (t: Throwable) {
                            MultiDispatcher.getInstance().logException(t)
                        }
                    }
                }
            }

            IapHelper.verifyAndInit()
            ReminderScheduler(this).cancelNotifications()
            ReminderManager.getInstance().rescheduleAll(this)
            if (!ExerciseProgressManager.getInstance().unlocked) AppLauncher.launch(baseContext)
            FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(GaIdCompleteListener())
            GlobalScope.launch(Dispatchers.IO) { AdvertisingIdCoroutine(this@SplashActivity).invoke(this) }
        }

        val languageChanged = AppSettings.getBoolean(this, "change_language", false)
        if (languageChanged) AppSettings.putBoolean(this, "change_language", false)
        if (savedInstanceState == null && !languageChanged) {
            thread { ActionDispatcher(this, 3).invoke() }
            if (TextUtils.isEmpty(null)) Analytics.logEventWithBundle(this, null, "app_open_count")
            else Analytics.logEventWithBundle(this, Bundle().apply { putString(null, "") }, "app_open_count")
        }
        if (!AppSettings.getBoolean(this, "has_check_118_function", false)) {
            if (!AppSettings.getBoolean(baseContext, "user_guide", false)) AppSettings.putBoolean(this, AppSettings.ENABLED_KEY, true)
            AppSettings.putBoolean(this, "has_check_118_function", true)
        }
        if (AdsConsentManager.consentInfo == null || !IapHelper.isPurchaseAllowed()) {
            val prefsKey = getPackageName() + "_preferences_" + AdsConsentManager.prefsSuffix
            val oldPrefs = getSharedPreferences(prefsKey, MODE_PRIVATE)
            val hasOldPrefs = oldPrefs.all.isNotEmpty()
            if (hasOldPrefs) {
                GdprConsent.copySharedPreferences(this, prefsKey, getPackageName() + "_preferences")
                oldPrefs.edit().clear().apply()
            }
            GdprConsent.logMessage(this, "gdpr restore setting $hasOldPrefs")
            GdprConsent.updateCurrentConsentStatus(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        k0_2.c?.remove(this)
        layoutChangeListener?.let { titleTv.removeOnLayoutChangeListener(it) }
        titleAnimator?.cancel()
    }

    override fun onPause() {
        super.onPause()
        if (isOemAffectedDevice()) needsFocusWait = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (!isOemAffectedDevice()) {
            needsFocusWait = true
            return
        }
        needsFocusWait = hasFocus
        handler.removeMessages(loadedMessageWhat)
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (Build.MANUFACTURER.equals("vivo", ignoreCase = true)) {
                val elapsed = System.currentTimeMillis() - startTimeMillis
                if (elapsed > minDisplayMillis + 1000) {
                    handler.sendEmptyMessageDelayed(loadedMessageWhat, 2500L)
                } else {
                    val remainingTime = minDisplayMillis + 1000 - elapsed
                    val delay = if (remainingTime >= 2500L) remainingTime else 2500L
                    handler.sendEmptyMessageDelayed(loadedMessageWhat, delay)
                }
            } else {
                val elapsed = System.currentTimeMillis() - startTimeMillis
                if (elapsed > minDisplayMillis + 1000) {
                    handler.sendEmptyMessageDelayed(loadedMessageWhat, 1000L)
                } else {
                    val remainingTime = minDisplayMillis + 1000 - elapsed
                    val delay = if (remainingTime >= 1000L) remainingTime else 1000L
                    handler.sendEmptyMessageDelayed(loadedMessageWhat, delay)
                }
            }
        } else {
            handler.removeMessages(loadedMessageWhat)
        }
    }

    fun proceedToMain() {
        handler.removeCallbacksAndMessages(null)
        val elapsedTime = System.currentTimeMillis() - startTimeMillis

        if (elapsedTime > minDisplayMillis) {
            handler.post(SplashNavigationRunnable(this, 0))
        } else {
            val remainingDelay = minDisplayMillis - elapsedTime
            handler.postDelayed(SplashRetryRunnable(this, 0), remainingDelay)
        }
    }

    fun inflateSplashLayout() {
        try {
            setContentView(R.layout.activity_splash)
        } catch (e: Exception) {
            e.message
            setContentView(R.layout.activity_splash_2)
            try {
                val flLoading = findViewById<ImageView>(R.id.fl_loading)
                val displayMetrics = resources.displayMetrics
                val width = displayMetrics.widthPixels
                val height = displayMetrics.heightPixels
                Glide.with(this)
                    .load(R.drawable.vector_drawable_splash_cat_scan)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(flLoading)
            } catch (e2: Exception) {
                e2.message
            }
        }
    }

    val callbacks = object : AdEvents.AdCallback {
        override fun onAdFinished() {
            StringCodec.decodeToUtf8("", "")
            StringCodec.decodeToUtf8("", "")
            proceedToMain()
        }

        override fun onAdClosed(shown: Boolean) {
            StringCodec.decodeToUtf8("", "")
            StringCodec.decodeToUtf8("", "")
            proceedToMain()
        }

        override fun onAdShown() {}
        override fun onAdFailed(loaded: Boolean) {}
    }

    val handler = Handler(SplashHandlerCallback(this))

    fun startProgressAnimation() {
        progressAnimator?.let { if (it.isRunning) it.cancel() }
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = 1000
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    StringCodec.decodeToUtf8("", "")
                    val activity = this@SplashActivity
                    Objects.toString(activity)
                    activity.handler.sendEmptyMessage(activity.loadedMessageWhat)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        progressAnimator!!.start()
    }
}
