/*
 * Runs one of several deferred ad-loading tasks, chosen by mode. Mode 0 starts a native ad load
 * for a NativeAdHolder, and mode 1 starts an app-open ad load for a CountdownTimer. Any other
 * value passes the stored values unchanged to a static call on an external class. The fields are
 * untyped, so run() casts each one to the type its mode expects, and a mismatch between mode and
 * the constructor arguments throws ClassCastException at run time. In modes 0 and 1 the
 * initialized flag gates the load: when it is false, the listener is told the SDK is not ready.
 * When a load throws, the owner's own listener gets a failure and the throwable is logged.
 */
package ads.rewarded

import adapter.AdMediation
import android.app.Activity
import app.click.CompositeCallback
import common.AppUtils
import app.dispatch2.MultiDispatcher
import mediation.AppOpenMediation
import mediation.NativeMediation
import app.ads.AdAccount
import ads.admob.AdEntryTypes
import app.util.AdManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.inmobi.media.a9_2
import com.inmobi.media.c9
import com.inmobi.media.ec
import com.inmobi.media.l9_2
import com.inmobi.media.v6_2

class AdLoadRunnable : Runnable {
    // Selects which deferred task run() performs.
    val mode: Int
    val owner: Any?
    val initialized: Boolean
    val activity: Any?
    val listener: Any?

    constructor(owner: Any?, initialized: Boolean, activity: Any?, listener: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.initialized = initialized
        this.activity = activity
        this.listener = listener
    }

    /**
     * This constructor takes typed arguments but stores them in the same untyped fields, so run()
     * behaves the same whichever constructor built the object.
     */
    constructor(
        initialized: Boolean,
        owner: AdMediation?,
        activity: Activity?,
        listener: AdMediation.MediationListener?,
        mode: Int
    ) {
        this.mode = mode
        this.initialized = initialized
        this.owner = owner
        this.activity = activity
        this.listener = listener
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                val s_ = this.initialized
                val h_ = this.owner as NativeAdHolder
                val act_ = this.activity as Activity
                if (s_) {
                    val cfg_ = h_.adConfig
                    val ctx_ = act_.applicationContext
                    try {
                        val adId_ = cfg_.target as String
                        // AdEntryTypes is disabled only when both checks are false; otherwise its
                        // current setting is left alone, unlike mode 1, which always sets it.
                        if (!AppUtils.isVoiceMuted(ctx_) && !AdManager.isEnabled(ctx_)) {
                            AdEntryTypes.setEnabled(false)
                        }
                        // The unit id is stored on the holder before building, so it stays set
                        // even if a later builder step throws.
                        h_.adUnitId = adId_
                        // The loader gets two callbacks bound to the holder and native options
                        // that include the holder's multipleImages flag and default video options,
                        // then starts a load with an empty AdRequest.
                        val tmpOne_ = AdLoader.Builder(ctx_, adId_)
                        tmpOne_.b(CompositeCallback(h_, act_.applicationContext, act_))
                        tmpOne_.c(NativeAdEventListener(ctx_, h_))
                        val nab_ = NativeAdOptions.Builder()
                        val vob_ = VideoOptions.Builder()
                        nab_.c = false
                        nab_.a = false
                        nab_.e = h_.multipleImages
                        nab_.b = 2
                        nab_.d = VideoOptions(vob_)
                        tmpOne_.d(NativeAdOptions(nab_))
                        val adb_ = AdRequest.Builder()
                        tmpOne_.a().a(AdRequest(adb_))
                    } catch (tmpTwo_: Throwable) {
                        // Any throwable, including a failed cast of target to String, is reported
                        // through the holder's listener rather than the constructor's listener,
                        // and then logged.
                        val l_ = h_.listener
                        l_.onLoadFailed(ctx_, AdAccount(h_.tag + ":load exception, please check log", 2))
                        MultiDispatcher.getInstance().logException(tmpTwo_)
                    }
                } else {
                    // The nullable cast means a null listener is skipped silently and no failure
                    // is reported.
                    val l_ = this.listener as NativeMediation.AdLoadListener?
                    l_?.onLoadFailed(act_, AdAccount(h_.tag + ":Admob has not been inited or is initing", 2))
                }
            }
            1 -> {
                val s_ = this.initialized
                val h_ = this.owner as CountdownTimer
                val act_ = this.activity as Activity
                if (s_) {
                    val cfg_ = h_.adConfig
                    val ctx_ = act_.applicationContext
                    // When reloadOnStart is set, AdEntryTypes is reset before the flag computed
                    // below is applied.
                    val visitor_ = h_.reloadOnStart
                    if (visitor_) {
                        AdEntryTypes.reset()
                    }
                    try {
                        h_.adUnitId = cfg_.target as String
                        val adb_ = AdRequest.Builder()
                        h_.appOpenCallback = OpenAdLoadCallback(h_, ctx_)
                        // The result is both saved on the timer as childDirected and passed to
                        // AdEntryTypes.setEnabled; for example, muted false and enabled true gives
                        // true for both.
                        val hb_ = AppUtils.isVoiceMuted(ctx_) || AdManager.isEnabled(ctx_)
                        h_.childDirected = hb_
                        AdEntryTypes.setEnabled(hb_)
                        // The callback is kept on the timer before loading, and the non-null
                        // assertion holds because it was assigned a few lines above.
                        AppOpenAd.load(ctx_, h_.adUnitId, AdRequest(adb_), h_.appOpenCallback!!)
                    } catch (tmpTwo_: Throwable) {
                        val l_ = h_.listener
                        l_.onLoadError(ctx_, AdAccount(h_.tag + ":load exception, please check log", 2))
                        MultiDispatcher.getInstance().logException(tmpTwo_)
                    }
                } else {
                    // Unlike mode 0, this cast is non-null, so a null listener throws instead of
                    // being skipped.
                    val l_ = this.listener as AppOpenMediation.InterstitialMediationCallback
                    l_.onLoadError(act_, AdAccount(h_.tag + ":Admob has not been inited or is initing", 2))
                }
            }
            // Mode 2 and every other mode do no gating here; they only forward the fields, cast to
            // nullable types, to a static helper together with the flag.
            2 -> {
                val s_ = this.initialized
                val h_ = this.owner as c9?
                val act_ = this.activity as a9_2?
                val l_ = this.listener as l9_2?
                a9_2.a(h_, s_, act_, l_)
            }
            else -> {
                val s_ = this.initialized
                val h_ = this.owner as ec?
                val act_ = this.activity as v6_2?
                val l_ = this.listener as String?
                v6_2.b(h_, s_, act_, l_)
            }
        }
    }
}
