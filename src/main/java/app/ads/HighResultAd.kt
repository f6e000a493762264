package app.ads

import android.app.Activity
import app.splash.SdkInitializer
import common.AppUtils
import android.util.Log
import app.date.RegionUtils
import app.date.TouchEventHandler
import app.iap.ui.IapHelper
import app.utils.AppContextHolder
import app.reminder.PrefsStore
import codec.StringCodec
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

// ================================
//   HIGH RESULT INTERSTITIAL
// ================================
class HighResultAd : AdEvents() {

    companion object {
        private var instance: HighResultAd? = null

        fun getInstance(): HighResultAd {
            if (instance == null) instance = HighResultAd()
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

    override fun skipAd(activity: Activity) {
        if (TouchEventHandler.checkPermissions(AppContextHolder.getAppContext()) &&
            PrefsStore.getBoolean2(AppContextHolder.getAppContext(), StringCodec.decode("", ""))
        ) {
            // При выполнении условий реклама не показывается, коллбек сразу завершается
            Log.e(StringCodec.decode("", ""), StringCodec.decode("", ""))

            callback?.onFinished()

            return
        }

        super.skipAd(activity)
    }

    override fun fillAds(activity: Activity, adList: AdList): AdList {

        val c = SdkInitializer.getSecondToken()
        val countryCode = AppUtils.getCountryCode(activity)

        val newAds = when (countryCode) {

            // === USA / Canada ===
            "CA", "US" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_High_MgJnd", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000013"),
                null,
                null,
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_MgJnd_High"),
                null,
                AdAccount("00000000009", 1)
            )

            // === India ===
            "IN" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_High_Yd", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000014"),
                null,
                null,
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_High_Yd"),
                null,
                AdAccount("00000000010", 1)
            )

            // === Asia (JP/KR) ===
            "JP", "KR" -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_High_RbHg", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000015"),
                null,
                null,
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_High_RbHg"),
                null,
                AdAccount("00000000011", 1)
            )

            // === Rest of the World ===
            else -> buildInterstitialAds(
                activity, c,
                AdPlacement("I_ResultNewUser02_High", 4),
                QueryToken("ca-app-pub-0000000000000000/0000000016"),
                null,
                null,
                ValueToken("/00000000000/Prisatra/11572_I_ResultNewUser02_High"),
                NameToken("0000003"),
                AdAccount("00000000012", 1)
            )
        }

        adList.addAll(newAds)
        StringCodec.decode("", "")
        return adList
    }
}
