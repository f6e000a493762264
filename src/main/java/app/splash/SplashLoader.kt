package app.splash

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.ads.AdFlowController
import app.ads.AdEvents
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.RestFirstNewUserAds
import app.ads.RestInterstitialAd
import app.ads.RestThirdNewUserAds
import app.ads.ResultInterstitialAd
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds
import app.dispatch2.MultiDispatcher
import app.log.Logger2
import app.workout.WorkoutUtils
import bus.EventBus
import org.json.JSONObject
import storage.LocalStore

class SplashLoader {
    var activity: Activity? = null
    var adReady: Boolean = false
    var handler: TimeoutHandler? = null
    var listener: MultiDispatcher? = null
    var timedOut: Boolean = false
    var adListener: AdCallbackAdapter? = null

    class AdCallbackAdapter(private val loader: SplashLoader) : AdEvents.AdCallback {
        override fun onAdShow() {
        }

        override fun onAdLoad(error: Boolean) {
            WorkoutUtils.decodeToUtf8("", "")
            WorkoutUtils.decodeToUtf8("", "")
        }

        override fun onAdDismiss() {
        }

        override fun onAdFinish(success: Boolean) {
            if (success) {
                Logger2.log(
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
                loader.listener?.markCourseCompleted()
            } else {
                Logger2.log(
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
            }
        }
    }

    class TimeoutHandler(
        private val loader: SplashLoader,
        looper: Looper
    ) : Handler(looper) {

        // 100: ads checked again, 101: loading timed out
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    Logger2.log(
                        WorkoutUtils.decodeToUtf8("", ""),
                        WorkoutUtils.decodeToUtf8("", "")
                    )
                    loader.adReady = true
                    startIfReady(loader)
                }
                101 -> {
                    Logger2.log(
                        WorkoutUtils.decodeToUtf8("", ""),
                        WorkoutUtils.decodeToUtf8("", "")
                    )
                    loader.timedOut = true
                    loader.listener?.markCourseCompleted()
                    loader.listener?.updateState()
                }
            }
        }
    }

    companion object {
        val TAG = WorkoutUtils.decodeToUtf8("", "")

        fun startIfReady(loader: SplashLoader) {
            val act = loader.activity
            if (act == null) {
                loader.listener?.startWorkout(false)
                return
            }
            if (!SplashNewUserAds.getInstance().isReady(act) &&
                !SplashTestBAds.getInstance().isReady(act) &&
                !NewUserResultAd.getInstance().canShow(act) &&
                !HighResultAd.getInstance().canShow(act) &&
                !ResultInterstitialAd.getInstance().canShow(act) &&
                !AdManager.isAvailable(act)) {

                WorkoutUtils.decodeToUtf8("", "")
                WorkoutUtils.decodeToUtf8(
                    "",
                    ""
                )

                SplashNewUserAds.getInstance().tag = TAG
                SplashTestBAds.getInstance().tag = TAG
                NewUserResultAd.getInstance().tag = TAG
                HighResultAd.getInstance().tag = TAG
                ResultInterstitialAd.getInstance().tag = TAG
                RestInterstitialAd.getInstance().tag = TAG
                RestFirstNewUserAds.getInstance().tag = TAG
                RestThirdNewUserAds.getInstance().tag = TAG

                if (act is LifecycleOwner) {
                    EventBus.get(TAG).observe(act, AdEventObserver(loader))
                }
                loader.timedOut = false

                val json = LocalStore.getString(
                    WorkoutUtils.decodeToUtf8("", ""),
                    ""
                )
                val delaySeconds = try {
                    if (TextUtils.isEmpty(json)) {
                        10
                    } else {
                        val value = JSONObject(json).optInt(
                            WorkoutUtils.decodeToUtf8("", ""),
                            10
                        )
                        if (value > 0) value else 10
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    10
                }

                loader.handler?.sendEmptyMessageDelayed(101, (delaySeconds * 1000).toLong())
                AdFlowController.showFlow(act)
                return
            }
            loader.listener?.startWorkout(true)
        }
    }
    }
