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

class NewUserResultAd : AdEvents() {
    override fun getSlotName(): String =
        StringCodec.decode("", "")

    companion object {
        private var instance: NewUserResultAd? = null

        fun getInstance(): NewUserResultAd {
            if (instance == null) instance = NewUserResultAd()
            return instance!!
        }
    }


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

            // === Канада / США ===
            "CA", "US" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_MgJnd", 4),
                null,
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000009"),
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_MgJnd_R"),
                null,
                AdAccount("00000000005", 1)
            )

            // === Индия ===
            "IN" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_Yd", 4),
                null,
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000010"),
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_Yd_R"),
                null,
                AdAccount("00000000006", 1)
            )

            // === Япония / Корея ===
            "JP", "KR" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_RbHg", 4),
                null,
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000011"),
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_RbHg_R"),
                null,
                AdAccount("00000000007", 1)
            )

            // === Остальной мир ===
            else -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02", 4),
                null,
                null,
                QueryToken("ca-app-pub-0000000000000000/0000000012"),
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_R"),
                NameToken("0000002"),
                AdAccount("00000000008", 1)
            )
        }

        adList.addAll(newAds)

        StringCodec.decode("", "")
        return adList
    }
}
