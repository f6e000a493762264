package app.ads

import android.app.Activity
import app.splash.SdkInitializer
import common.AppUtils
import app.date.RegionUtils
import app.iap.ui.IapHelper
import codec.StringCodec
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

// ================================
//   NORMAL RESULT INTERSTITIAL
// ================================
class ResultInterstitialAd : AdEvents() {

    companion object {
        private var instance: ResultInterstitialAd? = null

        fun getInstance(): ResultInterstitialAd {
            if (instance == null) instance = ResultInterstitialAd()
            return instance!!
        }
    }

    override fun getSlotName(): String =
        StringCodec.decode("", "")

    override fun canShow(activity: android.app.Activity): Boolean {
        return super.canShow(activity) && !disabled
    }

    override fun shouldRequest(activity: android.app.Activity): Boolean {
        if (IapHelper.isPurchaseAllowed()) return false
        val first = SdkInitializer.getFirstToken()
        return RegionUtils.isFeatureEnabled(activity)
    }

    override fun fillAds(activity: Activity, adList: AdList): AdList {

        val c = SdkInitializer.getSecondToken()
        val countryCode = AppUtils.getCountryCode(activity)

        val newAds = when (countryCode) {

            "CA", "US" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_Result02_testB_MgJnd", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000001"),
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000002"),
                ValueToken("/00000000000/Prisatra/11572_I_Result02_testB_MgJnd"),
                null,
                AdAccount("00000000001", 1)
            )

            // Индия
            "IN" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_Result02_testB_Yd", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000003"),
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000004"),
                ValueToken("/00000000000/Prisatra/11572_I_Result02_testB_Yd"),
                null,
                AdAccount("00000000002", 1)
            )

            // Япония / Корея
            "JP", "KR" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_Result02_testB_RbHg", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000005"),
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000006"),
                ValueToken("/00000000000/Prisatra/11572_I_Result02_testB_RbHg"),
                null,
                AdAccount("00000000003", 1)
            )

            // Остальные страны
            else -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_Result02_testB", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000007"),
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000008"),
                ValueToken("/00000000000/Prisatra/11572_I_Result02_testB"),
                NameToken("0000001"),
                AdAccount("00000000004", 1)
            )
        }

        adList.addAll(newAds)
        StringCodec.decode("", "")
        return adList
    }
}
