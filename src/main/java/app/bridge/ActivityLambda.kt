package app.bridge

import ads.admob.AdEntryTypes
import ads.admob.CountdownTimer

import analytics.LogEventTask
import analytics.MeasurementCallback

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import appcompat.DelegateImpl

import app.billing.error.BillingError

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

import app.ui2.ValueCallback

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.internal.ads.zzbde
import com.google.android.gms.internal.ads.zzgdj
import com.google.android.gms.measurement.internal.zzfu
import com.google.android.gms.measurement.internal.zzhj
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.avo.ActionListVo
import com.google.gson.internal.ObjectConstructor

import config.ConfigListener

import androidx.core.content.ContextCompat as ColorResolver

import crash.CrashReporter

import app.exercise3.ThemedAlertBuilder

import app.concurrent.BackgroundExecutor

import app.reminder.dialog.ExerciseListDialog

import fonts.FontComponentProvider

import java.io.File
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.TimeUnit

import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import prisatra.exercises.slim.face.yoga.view.DiscountCardSettingView

import app.reminder.LanguageSelect

import callback.ItemCallback

import app.log.Logger2

import app.time.ExerciseItem
import model.PriceItem

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import app.result.card.SimplePlanItem

import app.billing.PurchaseCallback

import settings.DefaultSettingsTransform
import settings.Settings
import settings.SettingsTransform
import settings.SettingsV3Transform

import strings.StringDecoder

import tasks.FileTask

import time.TimeProvider

import timing.Ticker

import tracking.AnalyticsBridge

import viewcompat.InsetsListener
import viewcompat.ViewHelper
import viewcompat.WindowInsetsWrapper

import webviewcompat.ProviderFactory

/**
 * Shared callback object: [kind] selects which behaviour a call takes, [target] is the object it acts on.
 */
class ActivityLambda : CustomEventBannerListener, zzgdj<zzbk>, ItemCallback<Any?>, ValueCallback, zzfu,
    MeasurementCallback,
    ProviderFactory, OnTokenCanceledListener, OnPaidEventListener, zaj, ObjectConstructor<Any?>, InsetsListener,
    FontComponentProvider, PurchaseCallback,
    ConfigListener {

    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            19 -> Ticker(TimeUnit.MINUTES)
            else -> CacheHolder()
        }
    }

    constructor(service: zzau) {
        kind = 2
        Objects.requireNonNull(service)
        target = service
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun a() {}

    override fun b(appId: String?, eventName: String, params: Bundle) {
        val empty = TextUtils.isEmpty(appId)
        val service = target as zznc
        if (empty) {
            val app = service.l
            if (app != null) {
                val log = app.i
                zzhj.d(log)
                log.f.c("AppId not known when logging event", eventName)
                return
            }
        } else service.zzl().A(LogEventTask(this, appId!!, eventName, params))
    }

    override fun onItemClick(position: Int, o: Any?) {
        when (kind) {
            5 -> {
                (o as ActionListVo).let { item ->
                    if (position < 0) return
                    (target as CustomCourseActivity).let { activity ->
                        if (activity.workout == null || activity.workout!!.actionFramesMap == null) return
                        if (activity.isDestroyed || activity.isFinishing) return

                        val exercise = activity.workout!!.exerciseVoMap[item.actionId]
                        val frames = activity.workout!!.actionFramesMap[item.actionId]

                        var exerciseItem = ExerciseItem().apply {
                            actionId = item.actionId
                            time = item.time
                            unit = item.unit
                            name = exercise?.name.toString()
                            actionFrames = frames
                            exerciseVo = exercise
                        }
                        activity.exerciseTimer.value.bind(exerciseItem, false, true)
                        activity.exerciseTimer.value.show()
                    }
                }
            }
            else -> {
                ((o as LanguageSelect).let { item ->
                    (target as ExerciseListDialog).let { dialog ->
                        dialog.selectedId = position
                        item.select = true
                        //去除之前的选项
                        if (dialog.stepIndex < dialog.items.size && dialog.stepIndex >= 0) {
                            val lastItem = dialog.items[dialog.stepIndex]
                            lastItem.select = false
                        }

                        if (dialog.stepIndex != position) {
                            dialog.adapter.value.notifyItemChanged(dialog.stepIndex)
                            dialog.adapter.value.notifyItemChanged(position)
                            dialog.stepIndex = position
                        }
                    }
                })
            }
        }
    }

    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke " + constructor + " with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke " + constructor + " with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        )
    }

    override fun d() {

    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    fun f(): Boolean {
        val connection = (target as zabe).d
        return connection != null && connection.c()
    }

    override fun logEvent(bundle: Bundle) {
        (target as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    override fun get(): Any? {
        return target
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        )
    }

    override fun onFinished() {
        DiscountCardSettingView.refresh(target as DiscountCardSettingView)
    }

    fun onCallback(name: String, value: String) {
        try {
            BackgroundExecutor.execute(FileTask(target as File, 11), 31)
        } catch (e: Exception) {
            val message = StringDecoder.decode("", "")
            try {
                CrashReporter.getInstance().recordException(e)
            } catch (e1: Exception) {
                Logger2.log(
                    message + " " + e.message + ", " + e1.message,
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettingsJson(json: JSONObject): Settings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null
            )
            transform = DefaultSettingsTransform()
        } else {
            transform = SettingsV3Transform()
        }
        return transform.buildFromJson(target as TimeProvider, json)
    }

    fun k(): Boolean {
        val app = target as zzhj
        if (TextUtils.isEmpty(app.b)) {
            val log = app.i
            zzhj.d(log)
            if (log.z(3)) {
                return true
            }
        }
        return false
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        return when (kind) {
            16 -> {
                val systemTop = insets.topInset()
                val delegate = target as DelegateImpl
                var newTop = insets.topInset()
                val shown: Boolean
                val topView = delegate.topView
                if (topView != null && topView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val lp = delegate.topView.layoutParams as ViewGroup.MarginLayoutParams
                    val marginsChanged: Boolean
                    if (delegate.topView.isShown) {
                        if (delegate.contentRect == null) {
                            delegate.contentRect = Rect()
                            delegate.localInsetsRect = Rect()
                        }
                        val contentRect = delegate.contentRect
                        val localInsetsRect = delegate.localInsetsRect
                        contentRect.set(
                            insets.leftInset(),
                            insets.topInset(),
                            insets.rightInset(),
                            insets.bottomInset()
                        )
                        val subDecor = delegate.subDecor
                        if (Build.VERSION.SDK_INT >= 29) {
                            ViewFitUtils.Api29.computeFitSystemWindows(subDecor, contentRect, localInsetsRect)
                        } else {
                            // Look up the hidden View method once and cache it
                            if (!ViewFitUtils.initCalled) {
                                ViewFitUtils.initCalled = true
                                try {
                                    val found = View::class.java.getDeclaredMethod(
                                        "computeFitSystemWindows",
                                        Rect::class.java,
                                        Rect::class.java
                                    )
                                    ViewFitUtils.computeFitMethod = found
                                    if (!found.isAccessible) {
                                        found.isAccessible = true
                                    }
                                } catch (e: NoSuchMethodException) {
                                    Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                                }
                            }
                            val method = ViewFitUtils.computeFitMethod
                            if (method != null) {
                                try {
                                    method.invoke(subDecor, contentRect, localInsetsRect)
                                } catch (e: Exception) {
                                    Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                                }
                            }
                        }
                        val newTopMargin = contentRect.top
                        val newLeftMargin = contentRect.left
                        val newRightMargin = contentRect.right
                        val rootInsets = ViewHelper.RootInsets.get(delegate.subDecor)
                        val newStartMargin = rootInsets?.leftInset() ?: 0
                        val newEndMargin = rootInsets?.rightInset() ?: 0
                        if (lp.topMargin == newTopMargin && lp.leftMargin == newLeftMargin && lp.rightMargin == newRightMargin) {
                            marginsChanged = false
                        } else {
                            lp.topMargin = newTopMargin
                            lp.leftMargin = newLeftMargin
                            lp.rightMargin = newRightMargin
                            marginsChanged = true
                        }
                        val context = delegate.context
                        if (newTopMargin > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = View(context)
                            delegate.statusGuard.visibility = View.GONE
                            val lpTop = FrameLayout.LayoutParams(-1, lp.topMargin, 51)
                            lpTop.leftMargin = newStartMargin
                            lpTop.rightMargin = newEndMargin
                            delegate.subDecor.addView(
                                delegate.statusGuard,
                                -1,
                                lpTop
                            )
                        } else {
                            val existing = delegate.statusGuard
                            if (existing != null) {
                                val lpTop = existing.layoutParams as ViewGroup.MarginLayoutParams
                                if (lpTop.height != lp.topMargin || lpTop.leftMargin != newStartMargin || lpTop.rightMargin != newEndMargin) {
                                    lpTop.height = lp.topMargin
                                    lpTop.leftMargin = newStartMargin
                                    lpTop.rightMargin = newEndMargin
                                    delegate.statusGuard.layoutParams = lpTop
                                }
                            }
                        }
                        val guard = delegate.statusGuard
                        shown = guard != null
                        if (guard != null && guard.visibility != View.VISIBLE) {
                            // 0x2000: light status bar flag
                            guard.setBackgroundColor(
                                if ((guard.windowSystemUiVisibility and 0x2000) != 0)
                                    ColorResolver.getColor(context, 2131099654)
                                else
                                    ColorResolver.getColor(context, 2131099653)
                            )
                        }
                        if (!delegate.overlayMode && shown) {
                            newTop = 0
                        }
                    } else if (lp.topMargin != 0) {
                        lp.topMargin = 0
                        shown = false
                        marginsChanged = true
                    } else {
                        shown = false
                        marginsChanged = false
                    }
                    if (marginsChanged) {
                        delegate.topView.layoutParams = lp
                    }
                } else {
                    shown = false
                }
                val guard = delegate.statusGuard
                if (guard != null) {
                    guard.visibility = if (shown) View.VISIBLE else View.GONE
                }
                ViewHelper.applyInsets(
                    view,
                    if (systemTop != newTop) {
                        insets.replaceInsets(
                            insets.leftInset(),
                            newTop,
                            insets.rightInset(),
                            insets.bottomInset()
                        )
                    } else insets
                )
            }
            else -> {
                val layout = target as AppBarLayout
                var newInsets: WindowInsetsWrapper? = insets
                if (!layout.fitsSystemWindows) {
                    newInsets = null
                }
                if (!Objects.equals(layout.g, newInsets)) {
                    layout.g = newInsets
                    layout.setWillNotDraw(!(layout.v != null && layout.topInset > 0))
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    override fun onSuccess() {
        DiscountCardSettingView.refresh(target as DiscountCardSettingView)
    }

    override fun onFailure(error: BillingError) {
        (target as DiscountCardSettingView).context.let {
            try {
                val builder = ThemedAlertBuilder(it)
                builder.setMessage(2131951834)
                builder.setPositiveButton(2131952091, null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            6 -> {
                val item = value as ExerciseItem
                val activity = target as CustomEditPlanActivity
                val index = activity.selectedActions.indexOf(item)
                activity.selectedActions.remove(item)
                CustomEditPlanActivity.updateEmptyView(activity)
                activity.adapter.notifyItemRemoved(index)
            }
            7 -> {
                val item = value as SimplePlanItem

                item.selected = true
                val activity = target as PlanListActivity

                val index = activity.items.indexOf(item)
                activity.adapter.notifyItemChanged(index, 0)

                if (activity.selectedPosition < activity.items.size) {
                    activity.items[activity.selectedPosition].select(false)
                    activity.adapter.notifyItemChanged(activity.selectedPosition, 0)
                }

                activity.selectedPosition = index

                val intent: Intent =
                    Intent().putExtra(PlanListActivity.EXTRA_SELECTED_POSITION, index)
                activity.setResult(100, intent)
                activity.finish()
            }
            22 -> {
                val activity = target as PayActivity
                val item = value as PriceItem

                val index = activity.adapter.items.indexOf(item)
                if (index != activity.position && activity.position <= activity.adapter.items.size - 1) {
                    val lastItem = activity.adapter.items[activity.position] as PriceItem

                    item.selected = true

                    lastItem.selected = false

                    activity.adapter.notifyItemChanged(index, 0)
                    activity.adapter.notifyItemChanged(activity.position, 0)

                    activity.selectPosition(index)
                }
            }
            else -> {
                val item = value as PriceItem
                val activity = target as PayReviewActivity

                val index = activity.adapter.items.indexOf(item)

                if(index != activity.selectedIndex && activity.selectedIndex <= activity.adapter.items.size-1) {
                    val lastPlan = activity.adapter.items[activity.selectedIndex] as PriceItem

                    item.selected = true

                    lastPlan.selected = false

                    activity.adapter.notifyItemChanged(index, 0)
                    activity.adapter.notifyItemChanged(activity.selectedIndex, 0)

                    activity.selectPlan(index)
                }
            }
        }
    }

    //OnPaidEventListener
    override fun onPaidEvent(value: AdValue) {
        val timer = target as CountdownTimer
        val holder = timer.holder
        val adUnitId = holder.adUnitId
        val responseInfo =
            if (holder.openAd.responseInfo != null) holder.openAd.responseInfo.a() else ""
        val placement = holder.placement
        AdEntryTypes.logPaidEvent(timer.owner, value, adUnitId, responseInfo, "AdmobOpenAd", placement)
    }

    override fun zza(e: Throwable) {
        zzv.D.h.zzw(e, "SignalGeneratorImpl.initializeWebViewForSignalCollection")
        val generator = target as zzau
        val counter = generator.C
        zzaa.d(
            generator.k,
            "sgf", Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", "BANNER"),
            Pair("rtype", Integer.toString(6)),
            Pair("scar", "true"),
            Pair(
                "sgi_rn",
                Integer.toString(counter.get())
            )
        )
        zzo.e("Failed to initialize webview for loading SDKCore. ", e)
        val config = zzbd.d
        if ((config.c.zzb(zzbde.zzkf) as Boolean) && !generator.B.get()) {
            val attempt = counter.getAndIncrement()
            if (attempt < (config.c.zzb(zzbde.zzkg) as Int)) {
                generator.i0()
            }
        }
    }

    override fun zzb(result: zzbk?) {
        zzo.b("Initialized webview successfully for SDKCore.")
        if (zzbd.d.c.zzb(zzbde.zzkf) as Boolean) {
            val generator = target as zzau
            zzaa.d(
                generator.k,
                "sgs",
                Pair("se", "query_g"),
                Pair("ad_format", "BANNER"),
                Pair("rtype", Integer.toString(6)),
                Pair("scar", "true"),
                Pair(
                    "sgi_rn",
                    Integer.toString(generator.C.get())
                )
            )
            generator.B.set(true)
        }
    }

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?
}
