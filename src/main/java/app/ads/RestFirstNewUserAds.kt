/*
 * Builds and controls one interstitial ad slot as a subclass of AdEvents. fillAds adds a group of
 * ad ids chosen by the device's country code. isReady adds a rule that a slot which has already
 * shown reports not ready. show can end the flow without an ad when two app-wide checks both pass.
 * Callers reach one shared instance through getInstance, so the isShown flag and the callback
 * belong to that single object.
 */
package app.ads

import android.app.Activity
import android.util.Log
import strings.StringDecoder
import app.date.TouchEventHandler
import app.splash.SdkInitializer
import app.utils.AppContextHolder
import common.AppUtils
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

class RestFirstNewUserAds : AdEvents() {

    /**
     * The name is produced by StringDecoder.decode on each call, not read from a stored field.
     */
    override fun getSlotName() = StringDecoder.decode("E2VKdCBuIUY9bAVBZA==", "ZZA9oDfM")

    /**
     * Whether the slot may run is left wholly to SdkInitializer's per-activity check; the other
     * slot classes use the same check.
     */
    override fun isAllowed(activity: Activity): Boolean {
        return SdkInitializer.isAdAllowedInActivity(activity)
    }

    /**
     * Adds the result of one buildInterstitialAds call to the adList it was given and returns that
     * same object, not a new list.
     */
    override fun fillAds(
        activity: Activity,
        adList: AdList,
    ): AdList {
        // The token is read once and passed to whichever branch runs.
        val token = SdkInitializer.getSecondToken()
        // CA and US share one branch, and so do JP and KR. IN has its own branch. Any other code
        // falls to else, so every country gets exactly one group.
        when (AppUtils.getCountryCode(activity)) {
            "CA", "US" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestFirstNewUser02_High_mgjnd",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000001"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestFirstNewUser02_mgjnd_H"),

                        account = AdAccount(
                            "0000000001",
                            1
                        )
                    )
                )
            }
            "IN" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestFirstNewUser02_High_yd",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000002"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestFirstNewUser02_yd_H"),
                        account = AdAccount(
                            "0000000002",
                            1
                        )
                    )
                )
            }
            "JP", "KR" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestFirstNewUser02_High_rbhg",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000003"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestFirstNewUser02_rbhg_H"),


                        account = AdAccount(
                            "0000000003",
                            1
                        )
                    )
                )
            }
            else -> {
                // Only the fallback group passes a NameToken id as well. A device outside the
                // listed countries therefore gets one id more than the others.
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestFirstNewUser02_High",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000004"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestFirstNewUser02_H"),

                        yandexId = NameToken("0000001"),

                        account = AdAccount(
                            "0000000004",
                            1
                        )
                    )
                )
            }
        }
        StringDecoder.decode("EWUmUhVzHkYAcgp0P3ULbEouYy4p", "cCIPriOg")
        return adList
    }

    /**
     * A slot with isShown still true reports not ready, even if the base class would call it
     * ready.
     */
    override fun isReady(activity: Activity?): Boolean {
        return super.isReady(activity) && !isShown
    }

    /**
     * Two checks are made before the base class is allowed to show.
     */
    override fun show(activity: Activity?) {

        // Both checks read the app context from AppContextHolder, not the activity, so they still
        // run when activity is null.
        if (TouchEventHandler.checkPermissionState(AppContextHolder.getAppContext()) &&
            app.reminder.PrefsStore.getBoolean2(
                AppContextHolder.getAppContext(),
                StringDecoder.decode("IWU3dQpfBmRsaG9mCmls", "7dw5qdnV")
            )) {
            Log.e(StringDecoder.decode("X2Nx", "727BmWrV"),
                StringDecoder.decode("F2UmdCJuAkZGbFxBDyACbwZrSmwVYQwgAWEgbA==", "gIHsjxMa"))
            // The callback is told the flow has finished, so whatever waits on it moves on
            // although no ad appeared. A null callback means nobody is notified.
            callback?.onFinished()
            return
        }
        // The base class shows the ad only when at least one of the two checks failed.
        super.show(activity)
    }

    companion object InstanceHolder {

        private var instance: RestFirstNewUserAds? = null

        /**
         * Creates the instance on the first call and returns it on every later call, so all
         * callers share its state.
         */
        fun getInstance(): RestFirstNewUserAds {

            if (instance == null) {

                instance = RestFirstNewUserAds()
            }

            return instance!!
        }

    }

}
