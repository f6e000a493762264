/*
 * Builds and controls the new-user splash slot used by SplashAdManager. fillAds chooses, by
 * country code, a group with three QueryToken ids plus an ad manager ValueToken. This is more ids
 * per group than the other slots carry. isReady turns false while isShown is true, and
 * SplashAdManager relies on this to report no splash loaded after this slot has shown.
 * SplashAdManager picks this slot when ExerciseProgressManager is unlocked, and prefers it over
 * SplashTestBAds when both are ready.
 */
package app.ads

import android.app.Activity
import strings.StringDecoder
import app.splash.SdkInitializer
import common.AppUtils
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

class SplashNewUserAds : AdEvents() {

    /**
     * The slot name comes from StringDecoder.decode each time it is asked for.
     */
    override fun getSlotName() = StringDecoder.decode("JXA-YQNoJGUeQT91FWwmZA==", "dnIr4Mme")

    /**
     * Availability follows SdkInitializer's per-activity check. SplashAdManager.shouldSkipAd uses
     * the same check, negated.
     */
    override fun isAllowed(activity: Activity): Boolean {
        return SdkInitializer.isAdAllowedInActivity(activity)
    }

    /**
     * Adds one buildInterstitialAds result to the given adList and returns that same object to the
     * caller.
     */
    override fun fillAds(
        activity: Activity,
        adList: AdList,
    ): AdList {
        // The token is fetched once and used by whichever branch runs.
        val token = SdkInitializer.getSecondToken()
        // CA and US share one branch, and so do JP and KR. IN is separate, and any other code
        // reaches else. Each call therefore adds exactly one group.
        when (AppUtils.getCountryCode(activity)) {
            "CA", "US" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_SplashNewUser02_Mul_MgJnd",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000017"),
                        adxId = QueryToken("ca-app-pub-0000000000000000/0000000018"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000019"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_SplashNewUser02_Mul_MgJnd"),

                        account = AdAccount(
                            "0000000013",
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
                            "I_SplashNewUser02_Mul_Yd",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000020"),
                        adxId = QueryToken("ca-app-pub-0000000000000000/0000000021"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000022"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_SplashNewUser02_Mul_Yd"),



                        account = AdAccount(
                            "0000000014",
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
                            "I_SplashNewUser02_Mul_RbHg",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000023"),
                        adxId = QueryToken("ca-app-pub-0000000000000000/0000000024"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000025"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_SplashNewUser02_Mul_RbHg"),

                        account = AdAccount(
                            "0000000015",
                            1
                        )
                    )
                )
            }
            else -> {
                // The fallback group alone adds a NameToken id on top of the three QueryToken ids
                // and the ValueToken.
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_SplashNewUser02_Mul",
                            4
                        ),

                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000026"),
                        adxId = QueryToken("ca-app-pub-0000000000000000/0000000027"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000028"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_SplashNewUser02_Mul"),
                        yandexId = NameToken("0000004"),

                        account = AdAccount(
                            "0000000016",
                            1
                        )
                    )
                )
            }
        }
        StringDecoder.decode("AmU3U0NsVXMgTgx3O0YibF4oZy5jKQ==", "kfeC34q3")
        return adList
    }

    /**
     * Adding !isShown means a slot that has shown reports not ready. SplashAdManager.isAnyLoaded
     * and showLoaded then fall through to SplashTestBAds.
     */
    override fun isReady(activity: Activity?): Boolean {
        return super.isReady(activity) && !isShown
    }

    companion object InstanceHolder {

        private var instance: SplashNewUserAds? = null

        /**
         * Creates the instance on the first call and reuses it afterwards. SplashAdManager sets
         * callback and listener on this shared object.
         */
        fun getInstance(): SplashNewUserAds {

            if (instance == null) {

                instance = SplashNewUserAds()
            }

            return instance!!
        }

    }

}
