package app.dispatch2

import ads.admob.AdEntryTypes
import ads.admob.PaidEventSource
import ads.manager.AppOpenAdManager
import ads.manager.InterstitialAdManager
import analytics.EventInterceptor
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.billing.PurchaseCallback
import app.click.AdError2
import app.click.AdShowCallback
import app.click.StatContext
import app.click.StatHolder
import app.click.UrlBuilder
import app.exercise3.ThemedAlertBuilder
import app.iap.ui.IapHelper
import app.log.Logger2
import app.reminder.AppSettings
import app.reminder.DayItem
import app.reminder.ExploreUtils
import app.settings.SettingsFragment
import app.settings.WorkoutDetailFragment
import app.splash.SplashLoader
import app.workout.WorkoutUtils
import billinghelper.SkuDetailsLoader
import billinghelper.SkuDetailsRequest
import callback.ItemCallback
import common.AppUtils
import collect.ConfigSnapshot
import collect.FrozenList
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.zabz
import com.google.android.gms.internal.ads.zzaqh
import com.google.android.gms.internal.ads.zzaqm
import com.google.android.gms.internal.ads.zzcak
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.measurement.internal.zzin
import com.google.android.gms.measurement.internal.zziq
import com.google.android.gms.measurement.internal.zziz
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.gson.avo.module.WorkoutListData
import com.my.target.H_2
import common.AnalyticsLogger
import common.WorkoutSource
import crashcore.LogTask
import crashcore.StreamUtils
import crashfiles.CrashFileStore
import crashreport.CrashReporter
import dialogs.BillingDialog
import encoding.EncoderConfig
import encoding.JsonObjectWriter
import insets.InsetsListener
import insets.WindowInsetsCompat
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.data.ExploreLockPref
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import media.ExerciseRecyclerHost
import player.LottiePlayer
import playback.LoadPosition
import model.PriceItem
import progress.ProgressListener
import app.billing.error.BillingError
import recycler.ItemClickListener
import segment.SegmentResolver
import storage.CorruptionError
import storage.RecoveryHandler
import timing.TimedSegment
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter

// One object serving many callback roles; `kind` picks the behaviour of the shared methods
// and `target` holds the object the callbacks act on.
class MultiDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) :
    zzaqh, CustomEventInterstitialListener,
    ExerciseRecyclerHost, SegmentResolver, InsetsListener, ItemClickListener, EventInterceptor, ProgressListener, RecoveryHandler,
    OnPaidEventListener, zabz, ItemCallback<Any?>, PurchaseCallback, ActivityResultCallback<Any?> {

    constructor() : this(target = ArrayList<Any?>(), kind = 5)

    constructor(kind: Int) : this(target = null, kind = kind)

    constructor(store: CrashFileStore) : this(target = File(store.filesDir, "com.crashlytics.settings.json"), kind = 4)

    constructor(produceNewData: (CorruptionError) -> Any?) : this(target = produceNewData, kind = 19)

    constructor(loader: SplashLoader, timeout: Long) : this(target = loader, kind = 16)

    constructor(context: Context) : this(
        target = context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY,
        kind = 21
    )

    constructor(adapter: CustomEventAdapter?, listener: MediationInterstitialListener?) : this(target = listener, kind = 2)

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


        @JvmStatic
        fun fromString(string: String?): MultiDispatcher {
            return MultiDispatcher(
                if (!TextUtils.isEmpty(string) && string!!.length <= 1) zzin.e(string.get(0)) else zziq.UNINITIALIZED,
                14
            )
        }


        @JvmField
        var primaryInstance: MultiDispatcher? = null
    }


    override fun B(cause: Int, flag: Boolean) {
        val connection = target as com.google.android.gms.common.api.internal.a_2
        connection.l.lock()
        try {
            if (!connection.k) {
                val result = connection.j
                if (result != null && result.A0()) {
                    connection.k = true
                    connection.d.onConnectionSuspended(cause)
                    return
                }
            }
            connection.k = false
            connection.b.B(cause, flag)
            connection.j = null
            connection.i = null
        } finally {
            connection.l.unlock()
        }
    }

    override fun adjustSeekTime(timeUs: Long): Long {
        val list = target as ArrayList<TimedSegment>

        if (!list.isEmpty() && timeUs >= list[0].startTime) {
            var i = 1
            while (i < list.size) {
                val startTime = list.get(i).startTime
                if (timeUs == startTime) {
                    return startTime
                } else {
                    if (timeUs < startTime) {
                        val previous = list.get(i - 1)
                        val endTime = previous.endTime
                        return if (endTime == -9223372036854775807L || endTime > timeUs) previous.startTime else endTime
                    } else {
                        i++
                    }
                }
            }
            val last = AnalyticsLogger.last(list) as TimedSegment
            val endTime = last.endTime
            return if (endTime == -9223372036854775807L || timeUs < endTime) last.startTime else endTime
        } else {
            return -9223372036854775807L
        }
    }

    override fun getEarliestTimestamp(): Long {
        val sampleViewHolders = target as Array<ExerciseRecyclerHost>
        var earliestTimestampUs = Long.MAX_VALUE
        for (queue in sampleViewHolders) {
            val nextEarliestTimestampUs: Long = queue.getEarliestTimestamp()
            if (nextEarliestTimestampUs != Long.MIN_VALUE) {
                earliestTimestampUs = Math.min(earliestTimestampUs, nextEarliestTimestampUs)
            }
        }
        return if (earliestTimestampUs == Long.MAX_VALUE) Long.MIN_VALUE else earliestTimestampUs


    }

    override fun F(result: ConnectionResult) {
        val connection = target as com.google.android.gms.common.api.internal.a_2
        connection.l.lock()
        try {
            connection.i = result
            com.google.android.gms.common.api.internal.a_2.k(connection)
        } finally {
            connection.l.unlock()
        }
    }

    override fun seekAll(timeUs: Long) {
        val arrayList = target as Array<ExerciseRecyclerHost>
        for (queue in arrayList) {
            queue.seekAll(timeUs)
        }
    }

    override fun discardBefore(timeUs: Long) {
        val i = indexAfter(timeUs)
        if (i > 0) {
            (target as ArrayList<*>).subList(0, i).clear()

        }
    }

    fun setCallbackIfAbsent(callback: AdError2?) {
        if (target != null) {
            return
        }
        target = callback
    }


    fun trackVisibleElements(ad: H_2) {
        val view = ad.f()
        val context = view?.getContext()
        if (context == null) {
            WorkoutSource.log(
                null,
                "NativeViewElementsTracker: can't tracking show elements, context is null "
            )
            return
        }
        // Each visible element sets its own bit.
        var bits = 0
        bits += if (isVisible(if (ad.n != null) ad.n.get() as View? else null)) 1 else 0
        bits += if (isVisible(if (ad.k != null) ad.k.get() as View? else null)) 2 else 0
        bits += if (isVisible(if (ad.j != null) ad.j.get() as View? else null)) 4 else 0
        bits += if (isVisible(if (ad.p != null) ad.p.get() as View? else null)) 8 else 0
        bits += if (isVisible(if (ad.o != null) ad.o.get() as View? else null)) 16 else 0
        bits += if (isVisible(if (ad.m != null) ad.m.get() as View? else null)) 32 else 0
        bits += if (isVisible(ad.c())) 64 else 0
        bits += if (isVisible(ad.d())) 128 else 0
        bits += if (isVisible(if (ad.h != null) ad.h.get() as View? else null)) 256 else 0
        bits += if (isVisible(if (ad.i != null) ad.i.get() as View? else null)) 512 else 0
        bits += if (isVisible(if (ad.l != null) ad.l.get() as View? else null)) 1024 else 0
        bits += if (isVisible(if (ad.f != null) ad.f.get() as View? else null)) 2048 else 0
        WorkoutSource.log(
            null,
            "NativeViewElementsTracker: visibleElementsBite is " + bits
        )
        val hashMap: HashMap<String, String> = HashMap()
        hashMap.put("args", Integer.toString(bits))
        val holder = this.target as StatHolder
        val group = holder.getStats("showElement")
        val obj: Collection<*> =
            group.entries as ArrayList<*>
        UrlBuilder.instance.send(
            obj,
            hashMap,
            group.statContext as StatContext,
            1,
            context
        )
    }

    fun serializeToString(value: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as EncoderConfig
            val writer = JsonObjectWriter(
                stringWriter, config.objectEncoders,
                config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
            )
            writer.add(value)
            writer.finish()
            val jsonWriter = writer.jsonWriter
            jsonWriter.flush()
        } catch (e: IOException) {
            // Whatever was written before the failure is returned.
        }
        return stringWriter.toString()
    }


    fun newDebugHelper(): LottiePlayer {
        return LottiePlayer(target as DebugActivity)
    }


    fun indexAfter(timeUs: Long): Int {
        var i = 0
        while (true) {
            val list = target as ArrayList<TimedSegment>
            if (i >= list.size) {
                return list.size
            } else {
                if (timeUs < list.get(i).startTime) {
                    return i
                } else {
                    i++
                }
            }
        }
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
            if (IapHelper.hasPurchased()) {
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
                val core = CrashReporter.getInstance().core
                val elapsed = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogTask(controller, elapsed, message)
                controller.worker.submit(task)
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
        loader.handler.removeMessages(100)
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
            SkuDetailsLoader.log(request.context, "querySkuDetails OK")
            request.callback.onSkuDetailsLoaded(list)
        } else {
            val str = if (queryResult == null) {
                "querySkuDetails error:queryResult == null"
            } else {
                "querySkuDetails error:" + queryResult.responseCode + " # " + SkuDetailsLoader.describeResponseCode(queryResult.responseCode)
            }
            SkuDetailsLoader.log(request.context, str)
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

    fun readCachedSettings(): JSONObject? {
        val logger = Log.isLoggable("FirebaseCrashlytics", 3)
        var cachedSettingsInput: java.io.InputStream? = null
        if (logger) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }

        try {
            val settingsFile = target as File
            if (settingsFile.exists()) {
                cachedSettingsInput = FileInputStream(settingsFile)
                val jsonData = StreamUtils.readFully(cachedSettingsInput)
                return JSONObject(jsonData as String)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e as Throwable?)
        } finally {
            StreamUtils.closeQuietly(cachedSettingsInput, "Error while closing settings cache file.")
        }

        return null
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

    override fun logEventInternal(s: String?, s1: String?, bundle: Bundle?) {
        val processor = target as zziz
        if (TextUtils.isEmpty(s)) {
            val now = System.currentTimeMillis()
            processor.M("auto", "_err", bundle, true, true, now)
        } else {
            throw IllegalStateException("Unexpected call on client side")
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        val dayItem = item as DayItem
        val w = target as WorkoutDetailFragment
        val day = dayItem.index.let {
            if (TextUtils.isDigitsOnly(it)) {
                val i2 = Integer.parseInt(it) - 1
                i2
            } else 0
        }
        AppSettings.putInt2(w.k(), day, WorkoutUtils.decodeToUtf8("", ""))
        w.workoutData?.day = day
        w.workoutData?.videoLockType = 0
        val workoutListData = WorkoutListData()
        workoutListData.name = w.workoutData?.name
        if (w.k() != null) {
            if (w.workoutData != null) {
                val index = w.workoutData!!.day
                w.workoutData!!.name = ExploreUtils.getDayLabel(index, w.S())
            }
        }
        workoutListData.workoutDataList.add(w.workoutData)
        val activity = w.k()
        if (activity != null) {

            CourseActivity.Launcher.start(activity as Activity, workoutListData)
        }
    }



    override fun clear() {
        (target as ArrayList<*>).clear()
    }

    override fun onDismiss() {
    }

    override fun onActivityResult(output: Any?) {
        val result = output as ActivityResult
        val activity = target as ProxyBillingActivityV2

        val intent = result.data
        val responseCode = zzb.zze(intent, "ProxyBillingActivityV2").responseCode
        val resultReceiver = activity.c
        resultReceiver?.send(responseCode, intent?.extras)

        if (result.resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + result.resultCode + " and billing's responseCode: " + responseCode)
        }
        activity.finish()
    }

    override fun showProgress() {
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

    override fun getNextPeriodStart(timeUs: Long): Long {
        val list = target as ArrayList<TimedSegment>
        if (list.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (timeUs < list.get(0).startTime) {
            return list.get(0).startTime
        }
        var i = 1
        while (i < list.size) {
            val startTime = list.get(i).startTime
            if (timeUs < startTime) {
                val previous = list.get(i - 1)
                val endTime = previous.endTime
                return if (endTime == -9223372036854775807L || endTime <= timeUs || endTime >= startTime) startTime else endTime
            }
            i++
        }


        val lastEnd = (AnalyticsLogger.last(list) as TimedSegment).endTime
        return if (lastEnd == -9223372036854775807L || timeUs >= lastEnd) Long.MIN_VALUE else lastEnd
    }

    override fun onCancel() {
        SettingsFragment.showAdBanner(target as SettingsFragment)
    }

    override fun hideProgress(success: Boolean) {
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

    override fun getMinSampleTime(): Long {

        var minTimestampUs = Long.MAX_VALUE
        for (queue in target as Array<ExerciseRecyclerHost>) {
            val sampleTimestampUs: Long = queue.getMinSampleTime()
            if (sampleTimestampUs != Long.MIN_VALUE) {
                minTimestampUs = Math.min(minTimestampUs, sampleTimestampUs)
            }
        }
        return if (minTimestampUs == Long.MAX_VALUE) Long.MIN_VALUE else minTimestampUs
    }

    override fun readSamplesUntil(limit: LoadPosition): Boolean {
        var anyReadSample = false
        while (true) {
            val sampleTimeUs: Long = getMinSampleTime()
            if (sampleTimeUs == Long.MIN_VALUE) {
                break
            }
            var anySampleRead = false
            for (queue in target as Array<ExerciseRecyclerHost>) {
                val start: Long = queue.getMinSampleTime()
                val limitReached = start != Long.MIN_VALUE && start <= limit.positionUs
                if (start == sampleTimeUs || limitReached) {
                    if (queue.readSamplesUntil(limit)) {
                        anySampleRead = true
                    }
                }
            }
            if (anySampleRead) {
                anyReadSample = true
            } else {
                break
            }
        }
        return anyReadSample
    }



    override fun onApplyWindowInsets(
        hostView: View?,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {

        when (kind) {
            9 -> {
                val w = (target as BaseTransientBottomBar<*>)
                w.l = windowInsets.a()
                w.m = windowInsets.b()
                w.n = windowInsets.c()
                w.f()
                return windowInsets
            }
            else -> {
                val w = (target as CollapsingToolbarLayout)
                val windowInsets2 = if (w.fitsSystemWindows)
                    windowInsets
                else null
                if (w.A != windowInsets2) {
                    w.A = windowInsets2
                    w.requestLayout()
                }
                return windowInsets.a.c()
            }
        }
    }


    override fun onSuccess() {
        SettingsFragment.showAdBanner(target as SettingsFragment)
    }

    override fun insertSegment(segment: TimedSegment, timeUs: Long): Boolean {
        val startTime = segment.startTime
        AppUtils.requireTrue(startTime != -9223372036854775807L)
        var z = startTime <= timeUs && (segment.endTime == -9223372036854775807L || timeUs < segment.endTime)
        val list = target as ArrayList<TimedSegment>
        var i = list.size - 1
        while (i >= 0) {
            if (startTime >= list.get(i).startTime) {
                list.add(i + 1, segment)
                return z
            }
            if (list.get(i).startTime <= timeUs) {
                z = false
            }
            i--
        }
        list.add(0, segment)
        return z
    }

    override fun hasPending(): Boolean {
        val arrayList = target as Array<ExerciseRecyclerHost>
        for (queue in arrayList) {
            if (queue.hasPending()) {
                return true
            }
        }
        return false
    }


    override fun getSeekPoints(timeUs: Long): FrozenList {
        val indexAfter = indexAfter(timeUs)
        if (indexAfter == 0) {
            return ConfigSnapshot.EMPTY
        } else {
            val list = target as ArrayList<TimedSegment>
            val segment =
                list.get(indexAfter - 1)
            val endTime = segment.endTime
            return if (endTime == -9223372036854775807L || timeUs < endTime) {
                segment.items
            } else ConfigSnapshot.EMPTY
        }
    }

    override fun u(bundle: Bundle?) {
        val connection = target as com.google.android.gms.common.api.internal.a_2
        connection.l.lock()
        try {
            if (connection.h == null) {
                connection.h = bundle
            } else if (bundle != null) {
                connection.h.putAll(bundle)
            }
            connection.i = ConnectionResult.RESULT_SUCCESS
            com.google.android.gms.common.api.internal.a_2.k(connection)
        } finally {
            connection.l.unlock()
        }

    }

    override fun onError(error: BillingError?) {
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


    override fun onDataChanged(value: Any?) {
        when (kind) {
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

    override fun dispatchCallback(error: CorruptionError): Any? {
        return (target as (CorruptionError) -> Any?).invoke(error)
    }

    override fun zza(ad: zzaqm?) {
        val w = (target as zzcak)
        w.zzd(ad)
    }


}
