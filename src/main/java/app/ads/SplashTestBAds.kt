/*
 * Builds the splash slot that SplashAdManager uses when ExerciseProgressManager is not unlocked,
 * and as the second choice in showLoaded and showWithListener. fillAds adds, by country code, one
 * group made of two QueryToken ids and an ad manager ValueToken. The fallback group also adds a
 * NameToken id. This class does not override isReady, so readiness is the base class's answer
 * without the isShown check that SplashNewUserAds adds. One lazily created instance carries the
 * callback and listener that SplashAdManager assigns.
 */
package app.ads

import android.app.Activity
import strings.StringDecoder
import app.splash.SdkInitializer
import common.AppUtils
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

class SplashTestBAds : AdEvents() {


    /**
     * The slot name is produced by StringDecoder.decode at every call.
     */
    override fun getSlotName() = StringDecoder.decode("FnA5YR5oJUZGbFxBZA==", "LEWL3aHO")


    /**
     * Whether ads may run here depends only on SdkInitializer's check for the given activity.
     */
    override fun isAllowed(activity: Activity): Boolean {
        return SdkInitializer.isAdAllowedInActivity(activity)
    }

    /**
     * Adds the ids from one buildInterstitialAds call to the adList passed in and returns that
     * same list object.
     */
    override fun fillAds(
        activity: Activity,
        adList: AdList,
    ): AdList {
        // One token is read up front and shared by whichever branch is taken.
        val token = SdkInitializer.getSecondToken()
        // The branches are CA or US, IN, JP or KR, and else for every other or unknown code.
        // Exactly one group is added per call.
        when (AppUtils.getCountryCode(activity)) {
            "CA", "US" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_Splash02_testB_MgJnd",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000009"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000010"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_Splash02_testB_MgJnd"),
                        account = AdAccount(
                            "0000000009",
                            1
                        ),
                    )
                )
            }

            "IN" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_Splash02_testB_Yd",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000011"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000012"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_Splash02_testB_Yd"),
                        account = AdAccount(
                            "0000000010",
                            1
                        ),
                    )
                )
            }
            "JP", "KR" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_Splash02_testB_RbHg",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000013"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000014"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_Splash02_testB_RbHg"),



                        account = AdAccount(
                            "0000000011",
                            1
                        ),
                    )
                )
            }
            else -> {
                // Only this fallback group adds a NameToken id; the three named-country groups
                // carry just the QueryToken and ValueToken ids.
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_Splash02_testB",
                            4
                        ),
                        adMobId = QueryToken("ca-app-pub-0000000000000000/0000000015"),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000016"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_Splash01_testB"),

                        yandexId = NameToken("0000003"),

                        account = AdAccount(
                            "0000000012",
                            1
                        ),
                    )
                )
            }
        }
        StringDecoder.decode("A2VGUwZsKXMgQi91Fmx_LhwuKQ==", "NFd2vHLe")
        return adList
    }

    companion object InstanceHolder {

        private var instance: SplashTestBAds? = null

        /**
         * Creates the instance on the first call and returns it on every later call.
         * SplashAdManager's setCallback and setListener change this shared object.
         */
        fun getInstance(): SplashTestBAds {

            if (instance == null) {

                instance = SplashTestBAds()
            }

            return instance!!
        }

    }

}
