package app.dispatch2

import ads.admob.AdEntryTypes
import ads.admob.PaidEventSource
import ads.manager.AppOpenAdManager
import ads.manager.InterstitialAdManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.billing.PurchaseCallback
import app.click.AdError2
import app.click.AdShowCallback
import app.exercise3.ThemedAlertBuilder
import app.iap.ui.IapHelper
import app.log.Logger2
import app.reminder.AppSettings
import app.reminder.DayItemVo
import app.reminder.ExploreUtils
import app.settings.SettingsFragment
import app.settings.WorkoutDetailFragment
import app.splash.SplashLoader
import app.workout.WorkoutUtils
import billing.SkuDetailsLoader
import billinghelper.SkuDetailsRequest
import callback.ItemCallback
import com.android.billingclient.api.BillingResult
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.gson.avo.module.WorkoutListData
import crash.CrashReporter
import dialogs.BillingDialog
import exercise.ExerciseItem
import exercise.ExerciseVo
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseDetailActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.data.ExploreLockPref
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import player.LottiePlayer
import model.PriceItem
import app.billing.error.BillingError

// One object serving many callback roles; `kind` picks the behaviour of the shared methods
// and `target` holds the object the callbacks act on.
class MultiDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) :
    OnPaidEventListener, ItemCallback<Any?>, PurchaseCallback {

    constructor() : this(target = ArrayList<Any?>(), kind = 5)

    constructor(kind: Int) : this(target = null, kind = kind)

    constructor(loader: SplashLoader, timeout: Long) : this(target = loader, kind = 16)

    constructor(context: Context) : this(
        target = context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY,
        kind = 21
    )

    companion object {
        @JvmField
        var sharedInstance: MultiDispatcher? = null

        @JvmStatic
        fun getInstance(): MultiDispatcher {
            if (sharedInstance == null) {
                sharedInstance = MultiDispatcher(29)
            }

            return sharedInstance as MultiDispatcher
        }

        @JvmStatic
        fun isVisible(view: View?): Boolean {
            return if (view == null || view.visibility != 0) {
                false
            } else {
                true
            }
        }


        @JvmField
        var primaryInstance: MultiDispatcher? = null
    }


    fun setCallbackIfAbsent(callback: AdError2?) {
        if (target != null) {
            return
        }
        target = callback
    }


    fun newDebugHelper(): LottiePlayer {
        return LottiePlayer(target as DebugActivity)
    }


    fun isSessionsEnabled(): Boolean? {
        val bundle = target as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")
        ) java.lang.Boolean.valueOf(bundle
                .getBoolean("firebase_sessions_enabled")) else null
    }

    fun handleAdResult(loaded: Boolean) {
        val w = target as CourseActivity
        if (!w.waitingForAd) {
            if (!w.fragmentShowing) {
                w.trackEvent(WorkoutUtils.decodeToUtf8("", ""))
            }
            return
        }
        w.hideLoading()
        if (loaded) {
            w.trackEvent(WorkoutUtils.decodeToUtf8("", ""))
            val loader = w.splashLoader
            if (IapHelper.hasRemoveAds()) {
                Logger2.log(
                    WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    ), WorkoutUtils.decodeToUtf8("", "")
                )
                val c = loader.listener
                if (c != null) {
                    c.markCourseCompleted()
                }
            } else {
                val activity = loader.activity
                val callback = AdShowCallback(loader, 7)
                var shown = false
                if (AppOpenAdManager.getInstance().isAvailable(activity)) {
                    val manager = AppOpenAdManager.getInstance()
                    if (activity == null) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8("", "")
                        callback.onResult(false)
                    } else if (!manager.isAvailable(activity)) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        )
                        callback.onResult(false)
                    } else if (manager.hasShown) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8("", "")
                        callback.onResult(false)
                        manager.preload(activity)
                    } else {
                        val adLoader = manager.adLoader
                        val ad = adLoader.currentAd
                        if (ad != null && ad.isLoaded()) {
                            shown = adLoader.currentAd.show(activity)
                        }
                        if (shown) {
                            manager.hasShown = true
                            manager.loadTimestamp = 0L
                            WorkoutUtils.decodeToUtf8("", "")
                            WorkoutUtils.decodeToUtf8("", "")
                        } else {
                            WorkoutUtils.decodeToUtf8("", "")
                            WorkoutUtils.decodeToUtf8("", "")
                        }
                        callback.onResult(shown)
                    }
                } else {
                    val manager = InterstitialAdManager.getInstance()
                    if (activity == null) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8("", "")
                        callback.onResult(false)
                    } else if (!manager.isAvailable(activity)) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8("", "")
                        callback.onResult(false)
                    } else if (manager.hasShown) {
                        WorkoutUtils.decodeToUtf8("", "")
                        WorkoutUtils.decodeToUtf8("", "")
                        callback.onResult(false)
                        manager.preload(activity)
                    } else {
                        val adLoader = manager.adLoader
                        val ad = adLoader.currentAd
                        if (ad != null && ad.isLoaded()) {
                            shown = adLoader.currentAd.show(activity)
                        }
                        if (shown) {
                            manager.hasShown = true
                            manager.loadTimestamp = 0L
                            WorkoutUtils.decodeToUtf8("", "")
                            WorkoutUtils.decodeToUtf8("", "")
                        } else {
                            WorkoutUtils.decodeToUtf8("", "")
                            WorkoutUtils.decodeToUtf8("", "")
                        }
                        callback.onResult(shown)
                    }
                }
            }
            if (w.isReady()) {
                w.proceed()
            } else {
                w.deferStart()
            }
        } else {
            w.proceed()
        }
    }

    fun logMessage(message: String?) {
        try {
            if (!TextUtils.isEmpty(message)) {
                CrashReporter.getInstance().log(message!!)
                if (target != null) {
                    Logger2.log(message ?: "", WorkoutUtils.decodeToUtf8("", ""))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logException(error: Throwable) {
        try {
            error.printStackTrace()
            CrashReporter.getInstance().recordException(error)
            if (target != null) {
                val message = error.message
                Logger2.log(message ?: "", WorkoutUtils.decodeToUtf8("", ""))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun startWorkout(updateView: Boolean) {
        val loader = target as SplashLoader
        if (loader.adReady) {
            return
        }
        loader.handler?.removeMessages(100)
        if (updateView) {
            val c = loader.listener
            if (c != null) {
                c.handleAdResult(true)
            }
        } else {
            Logger2.log(
                WorkoutUtils.decodeToUtf8(
                    "",
                    ""
                ), WorkoutUtils.decodeToUtf8("", "")
            )
            SplashLoader.startIfReady(loader)
        }
    }

    fun updateState() {
        when (kind) {
            11 -> {
                val w = target as CourseActivity
                w.hideLoading()
                if (!w.fragmentShowing) {
                    w.trackEvent(WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    ))
                }
            }

            else -> {
                val loader = target as SplashLoader
                if (InterstitialAdManager.getInstance().isShowing
                    || AppOpenAdManager.getInstance().isShowing
                ) {
                    val c = loader.listener
                    if (c != null) {
                        c.updateState()
                    }
                } else {
                    if (loader.listener != null) {
                        val c1 = loader.listener
                        if (!InterstitialAdManager.getInstance()
                                .isFromUser && !AppOpenAdManager.getInstance().isFromUser
                        ) {

                            c1!!.handleAdResult(false)
                        } else {
                            Logger2.log(
                                WorkoutUtils.decodeToUtf8(
                                    "",
                                    ""
                                ), "activity"
                            )
                            val c2 = loader.listener
                            if (c2 != null) {
                                c2.markCourseCompleted()
                            }
                        }
                    }
                }

            }
        }
    }


    fun onSkuDetailsResponse(queryResult: BillingResult?, list: ArrayList<*>?) {
        val request = target as SkuDetailsRequest

        if (queryResult != null && queryResult.responseCode == 0) {
            SkuDetailsLoader.logAction(request.context, "querySkuDetails OK")
            request.callback.onSkuDetailsLoaded(list)
        } else {
            val str = if (queryResult == null) {
                "querySkuDetails error:queryResult == null"
            } else {
                "querySkuDetails error:" + queryResult.responseCode + " # " + SkuDetailsLoader.describeCode(queryResult.responseCode)
            }
            SkuDetailsLoader.logAction(request.context, str)
            request.callback.onSkuDetailsFailed(str)
        }
    }


    fun notifyCourseFinished() {
        val loader = target as SplashLoader
        val c = loader.listener
        if (c != null) {
            c.markCourseCompleted()
        }
    }

    fun markCourseCompleted() {
        val w = target as CourseActivity
        w.hideLoading()
        ExploreUtils.getLockedMap(w)[w.workoutData!!.id] = System.currentTimeMillis()
        ExploreLockPref.lockedMap = ExploreUtils.lockedMap!!
        if (w.downloadFailed) {
            w.handleDownloadFailure()
        } else {
            w.loadWorkoutData()
            val n1 = w.progressController
            n1?.setProgress(0)
        }
        w.applyRequestState(w.requestStateReady)
        w.fragmentShowing = true
        w.trackEvent(WorkoutUtils.decodeToUtf8(
            "",
            ""
        ))
    }

    override fun onStart() {

    }

    override fun onItemClick(position: Int, item: Any?) {
        val dayItem = item as DayItemVo
        val w = target as WorkoutDetailFragment
        val day = dayItem.index.let {
            if (TextUtils.isDigitsOnly(it)) {
                val i2 = Integer.parseInt(it) - 1
                i2
            } else 0
        }
        AppSettings.putInt2(w.activity, day, WorkoutUtils.decodeToUtf8("", ""))
        w.workoutData?.day = day
        w.workoutData?.videoLockType = 0
        val workoutListData = WorkoutListData()
        workoutListData.name = w.workoutData?.name
        if (w.activity != null) {
            if (w.workoutData != null) {
                val index = w.workoutData!!.day
                w.workoutData!!.name = ExploreUtils.getDayLabel(index, w.requireContext())
            }
        }
        workoutListData.workoutDataList.add(w.workoutData)
        val activity = w.activity
        if (activity != null) {

            CourseActivity.Launcher.start(activity as Activity, workoutListData)
        }
    }



    override fun onDismiss() {
    }

    fun showProgress() {
        val w = target as BillingDialog
        if (w.progressDialog == null) {
            val act = w.hostActivity
            if (!act.isDestroyed) {
                val progressDialog = ProgressDialog(act)
                progressDialog.setMessage(act.getString(R.string.txt_loading))
                progressDialog.setCancelable(false)
                progressDialog.show()
                w.progressDialog = progressDialog
            }
        }
    }

    override fun onCancel() {
    }

    fun hideProgress(success: Boolean) {
        val w = target as BillingDialog

        w.dismiss()
        if (w.progressDialog != null) {
            w.progressDialog?.dismiss()
        }
        w.progressDialog = null
        if (!success) {
            val context = w.context
            Toast.makeText(context, context!!.getString(R.string.txt_failed), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSuccess() {
    }

    override fun onError(error: BillingError) {
        WorkoutUtils.decodeToUtf8("", "")
        val w = (target as SettingsFragment)
        try {
            val builder =
                ThemedAlertBuilder(w.requireContext())
            builder.setMessage(R.string.txt_purchase_fail)
            builder.setPositiveButton(R.string.btn_ok, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun onDataChanged(value: Any?) {
        when (kind) {
            10 -> {
                val activity = target as Activity
                activity.startActivity(Intent(activity, ExerciseDetailActivity::class.java).putExtra(WorkoutUtils.decodeToUtf8("", ""), (value as ExerciseVo).id))
            }
            13 -> {
                val items = value as List<*>
                if (!items.isEmpty()) {
                    val list = items as ArrayList<*>
                    val c = target as CustomEditPlanActivity
                    c.addActions(list, true)
                    CustomEditPlanActivity.updateEmptyView(c)
                }
            }
            27 -> {
                val priceItem = value as PriceItem
                val inx = (target as PayActivity2).adapter.items.indexOf(priceItem)
                if (inx != (target as PayActivity2).selectedIndex && (target as PayActivity2).selectedIndex <= (target as PayActivity2).adapter.items.size - 1) {
                    val priceItem2 = (target as PayActivity2).adapter.items[(target as PayActivity2).selectedIndex] as PriceItem
                    priceItem.selected = true
                    priceItem2.selected = false
                    (target as PayActivity2).adapter.notifyItemChanged(inx, 0)
                    (target as PayActivity2).adapter.notifyItemChanged((target as PayActivity2).selectedIndex, 0)
                    if (inx == 1) {
                        (target as PayActivity2).decorImage?.setBackgroundResource(R.drawable.bg_decor_renew)
                        (target as PayActivity2).priceLabel.setTextColor(Color.parseColor(WorkoutUtils.decodeToUtf8("", "")))
                    } else {
                        (target as PayActivity2).decorImage?.setBackgroundResource(R.drawable.bg_decor_week)
                        (target as PayActivity2).priceLabel.setTextColor(Color.parseColor(WorkoutUtils.decodeToUtf8("", "")))
                    }
                    if (inx == 1 && (target as PayActivity2).needsPaywall && (target as PayActivity2).hasFreeTrial) {
                        (target as PayActivity2).trialLabel?.visibility = 0
                    } else {
                        (target as PayActivity2).trialLabel?.visibility = 4
                    }
                    (target as PayActivity2).selectedIndex = inx
                    (target as PayActivity2).planType = (target as PayActivity2).labels[inx]
                }
            }
            else -> {
                val priceItem = value as PriceItem
                val inx = (target as PayActivity3).adapter.items.indexOf(priceItem)
                if (inx != (target as PayActivity3).index && (target as PayActivity3).index <= (target as PayActivity3).adapter.items.size - 1) {
                    val priceItem2 =
                        (target as PayActivity3).adapter.items[(target as PayActivity3).index] as PriceItem
                    priceItem.selected = true
                    priceItem2.selected = false
                    (target as PayActivity3).adapter.notifyItemChanged(inx, 0)
                    (target as PayActivity3).adapter.notifyItemChanged((target as PayActivity3).index, 0)
                    if (inx == 1) {
                        (target as PayActivity3).priceText.text =
                            (target as PayActivity3).getString(R.string.txt_activity_welcome_price_renew)
                    } else {
                        (target as PayActivity3).priceText.text =
                            (target as PayActivity3).getString(R.string.txt_activity_welcome_price_week)
                    }
                    (target as PayActivity3).index = inx
                    (target as PayActivity3).variant = (target as PayActivity3).keys[inx]
                }
            }
        }
    }

    override fun onPaidEvent(value: AdValue) {
        val component = target as PaidEventSource
        val holder = component.adHolder
        AdEntryTypes.reportPaidEvent(
            component.context, value, holder.adUnitId,
            if (holder.interstitialAd.responseInfo != null) holder.interstitialAd.responseInfo!!.a() else "",
            "AdmobInterstitial", holder.placement
        )
    }


}

// The course screen's and the pay screen's members under the names that the roles above use.
private fun CourseActivity.hideLoading() = hideCoverView()
private fun CourseActivity.trackEvent(eventName: String) = logEvent(eventName)
private fun CourseActivity.handleDownloadFailure() = startDownload()
private fun CourseActivity.applyRequestState(requestState: Int) = updateRequestState(requestState)
private val CourseActivity.requestStateReady get() = REQUEST_STATE_DOWNLOADED
private fun ui.promo.ProgressRowHolder.setProgress(state: Int) = setState(state)
private val PayActivity2.adapter get() = getSkuAdapter()
private var PayActivity2.selectedIndex
    get() = pageIndex
    set(value) { pageIndex = value }
private val PayActivity2.labels get() = planIds

// The course screen's wait for the ad that unlocks it: it waits while its loading cover shows, and
// it goes on (refreshProgressState) at once when in front, else when it is resumed.
private val CourseActivity.waitingForAd get() = findViewById<View>(R.id.animate_cover)?.visibility == View.VISIBLE
private val CourseActivity.splashLoader
    get() = SplashLoader().also { it.activity = this; it.listener = MultiDispatcher(this, 11) }
private fun CourseActivity.isReady() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
private fun CourseActivity.proceed() = refreshProgressState()
private fun CourseActivity.deferStart() = lifecycle.addObserver(object : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        proceed()
    }
})

// The ad managers' members under the names that handleAdResult uses; no app-open ad is loaded here.
private fun AppOpenAdManager.isAvailable(activity: Activity?) = activity != null && isAdAvailable(activity)
private var AppOpenAdManager.hasShown
    get() = isShowing
    set(value) { isShowing = value }
private fun AppOpenAdManager.preload(activity: Activity) {}
private val AppOpenAdManager.adLoader get() = ad
private var AppOpenAdManager.loadTimestamp
    get() = loadTime
    set(value) { loadTime = value }
private fun InterstitialAdManager.isAvailable(activity: Activity?) = activity != null && isAdAvailable(activity)
private var InterstitialAdManager.hasShown
    get() = isShowing
    set(value) { isShowing = value }
private fun InterstitialAdManager.preload(activity: Activity) = loadAd(activity)
private val InterstitialAdManager.adLoader get() = ad
private var InterstitialAdManager.loadTimestamp
    get() = loadTime
    set(value) { loadTime = value }
private val adcontainer.AdContainer.currentAd get() = loader
@Suppress("UNCHECKED_CAST")
private fun CustomEditPlanActivity.addActions(list: ArrayList<*>, isUserAdded: Boolean) = addActions(list as ArrayList<ExerciseItem>, isUserAdded)
