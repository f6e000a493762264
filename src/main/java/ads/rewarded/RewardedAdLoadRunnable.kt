/*
 * Runs one of two deferred tasks, fixed by the constructor used. The first constructor sets mode
 * 0, which loads a rewarded ad for a RewardedVideoAdManager. The second sets mode 1, which
 * forwards its values unchanged to a static call on an external class. In mode 0 the initialized
 * flag gates the load; when it is false the constructor's listener is told the SDK is not ready,
 * and when a load throws the failure goes through the manager's listener and is logged.
 */
package ads.rewarded

import android.app.Activity
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.inmobi.media.Z1_2
import com.inmobi.media.x2_2
import com.inmobi.media.z5_2
import mediation.RewardedMediation
import app.dispatch2.MultiDispatcher
import app.util.AdManager
import common.AppUtils
import ads.admob.AdEntryTypes
import app.ads.AdAccount

class RewardedAdLoadRunnable : Runnable {
    // Selects which deferred task run() performs.
    val mode: Int
    val payload: Any?
    val initialized: Boolean
    val target: Any?
    val listener: Any?

    constructor(start: Boolean, owner: RewardedVideoAdManager?, act: Activity?, cb: RewardedMediation.RewardedLoadListener?) {
        this.mode = 0
        this.initialized = start
        this.payload = owner
        this.target = act
        this.listener = cb
    }

    constructor(key: String?, start: Boolean, act: z5_2?, cb: Z1_2?) {
        this.mode = 1
        this.payload = key
        this.initialized = start
        this.target = act
        this.listener = cb
    }

    override fun run() {
        when (this.mode) {
            0 -> {
                val mode_ = this.initialized
                val owner_ = this.payload as RewardedVideoAdManager
                val act_ = this.target as Activity
                if (mode_) {
                    val cfg_ = owner_.adConfig
                    val ctx_ = act_.applicationContext
                    try {
                        owner_.adUnitId = cfg_.target as String
                        val gate_ = FullScreenCallback(ctx_, owner_, act_)
                        val adb_ = AdManagerAdRequest.Builder()
                        // The combined flag is both saved as the manager's shown value and applied
                        // to AdEntryTypes before the request is sent.
                        val voiceKey_ = AppUtils.isVoiceMuted(ctx_) || AdManager.isEnabled(ctx_)
                        owner_.shown = voiceKey_
                        AdEntryTypes.setEnabled(voiceKey_)
                        val listenerKey_ = owner_
                        val warm_ = ctx_
                        // FullScreenCallback is built first and handed to the load callback
                        // together with the manager and the application context.
                        RewardedAd.load(ctx_.getApplicationContext(), listenerKey_.adUnitId, AdManagerAdRequest(adb_), RewardedLoadCallback(listenerKey_, gate_, warm_))
                    } catch (e: Throwable) {
                        // Any throwable, including a non-String target, is reported through the
                        // manager's listener rather than the constructor's listener.
                        val l_ = owner_.listener
                        l_.onLoadError(ctx_, AdAccount(owner_.tag + ":load exception, please check log", 2))
                        MultiDispatcher.getInstance().logException(e)
                    }
                } else {
                    // This cast is non-null, so a null listener throws here.
                    val l_ = this.listener as RewardedMediation.RewardedLoadListener
                    l_.onLoadError(act_, AdAccount(owner_.tag + ":Admob has not been inited or is initing", 2))
                }
            }
            else -> {
                // Mode 1 only forwards its fields, cast to nullable types, to the static helper.
                val owner_ = this.payload as String?
                val initFlag = this.initialized
                val gate_ = this.target as z5_2?
                val listener_ = this.listener as Z1_2?
                x2_2.a(owner_, initFlag, gate_, listener_)
            }
        }
    }
}
