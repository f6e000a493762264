package app.ads

import android.app.Activity
import app.splash.SdkInitializer
import codec.StringCodec
import text.token.NameToken
import text.token.QueryToken
import text.token.ValueToken

class RestInterstitialAd : AdEvents() {

    override fun getSlotName(): String =
        StringCodec.decode("", "")

    companion object {
        private var instance: RestInterstitialAd? = null
        fun getInstance(): RestInterstitialAd {
            if (instance == null) instance = RestInterstitialAd()
            return instance!!
        }
    }

    override fun canShow(activity: Activity): Boolean {
        return super.canShow(activity) && !disabled
    }
    override fun shouldRequest(activity: Activity): Boolean {
        return activity.isAdAllowedInActivity()
    }

    override fun fillAds(activity: Activity, adList: AdList): AdList {

        val c = SdkInitializer.getSecondToken()

        val ads = buildInterstitialAds(
            activity, c,
            AdPlacement("I_Rest04_testA", 4),
            QueryToken("ca-app-pub-0000000000000000/0000000017"),
            null,
            QueryToken("ca-app-pub-0000000000000000/0000000018"),
            ValueToken("/00000000000/Prisatra/11572_I_Rest04_testA"),
            NameToken("0000004"),
            AdAccount("00000000013", 1)
        )
        adList.addAll(ads)

        StringCodec.decode("", "")
        return adList
    }
}
