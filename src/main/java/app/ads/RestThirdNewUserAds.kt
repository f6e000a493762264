/*
 * Builds and controls the RestThird interstitial slot as a subclass of AdEvents. It follows the
 * same pattern as RestFirstNewUserAds: the country code picks a group of ids in fillAds, and
 * readiness drops to false while isShown is true. Unlike that class, it keeps the base show
 * unchanged, so no preference check can skip the ad. Its ids go through the amazonId parameter
 * instead of adMobId. A single lazily created instance holds the slot's state for all callers.
 */
package app.ads

import android.app.Activity
import strings.StringDecoder
import app.splash.SdkInitializer
import common.AppUtils
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

class RestThirdNewUserAds : AdEvents() {

    /**
     * The slot name is produced by StringDecoder.decode on each call.
     */
    override fun getSlotName() = StringDecoder.decode("NWVEdDZoB2UtRhxsFkFk", "mQg7bu4n")

    /**
     * Permission is taken entirely from SdkInitializer for the given activity.
     */
    override fun isAllowed(activity: Activity): Boolean {
        return SdkInitializer.isAdAllowedInActivity(activity)
    }

    /**
     * Adds one buildInterstitialAds result to the adList passed in and returns that same object.
     */
    override fun fillAds(
        activity: Activity,
        adList: AdList,
    ): AdList {
        // One token read serves whichever branch runs.
        val token = SdkInitializer.getSecondToken()
        // CA and US share one branch, and so do JP and KR. IN has its own branch. Any other or
        // unknown code takes else, so exactly one group is added per call.
        when (AppUtils.getCountryCode(activity)) {
            "CA", "US" -> {
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestThirdNewUser02_All_mgjnd",
                            4
                        ),
                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000005"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestThirdNewUser02_mgjnd_R"),
                        account = AdAccount(
                            "0000000005",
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
                            "I_RestThirdNewUser02_All_yd",
                            4
                        ),

                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000006"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestThirdNewUser02_yd_R"),


                        account = AdAccount(
                            "0000000006",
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
                            "I_RestThirdNewUser02_All_rbhg",
                            4
                        ),

                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000007"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestThirdNewUser02_rbhg_R"),



                        account = AdAccount(
                            "0000000007",
                            1
                        )
                    )
                )
            }
            else -> {
                // Only the fallback group also passes a NameToken id. The listed countries never
                // receive one.
                adList.addAll(
                    AppUtils.buildInterstitialAds(
                        activity,
                        token,
                        placement = AdPlacement(
                            "I_RestThirdNewUser02_All",
                            4
                        ),

                        amazonId = QueryToken("ca-app-pub-0000000000000000/0000000008"),
                        adManagerId = ValueToken("/0000000000/Prisatra/11572_I_RestThirdNewUser02_R"),


                        yandexId = NameToken("0000002"),
                        account = AdAccount(
                            "0000000008",
                            1
                        )
                    )
                )
            }
        }
        StringDecoder.decode("IGUtUipzQ1QgaRtkPHU7bBouZy4p", "wiGYO72C")
        return adList
    }

    /**
     * Once this slot has shown, it stays not ready for as long as isShown is true.
     */
    override fun isReady(activity: Activity?): Boolean {
        return super.isReady(activity) && !isShown
    }

    companion object InstanceHolder {

        private var instance: RestThirdNewUserAds? = null

        /**
         * Creates the instance on the first call and reuses it afterwards, so every caller sees
         * the same isShown and callback.
         */
        fun getInstance(): RestThirdNewUserAds {

            if (instance == null) {

                instance = RestThirdNewUserAds()
            }

            return instance!!
        }

    }

}
