package app.splash

import android.content.Context
import com.google.android.gms.ads.AdRequest

/** The request that the full-screen ad managers load their ads with. */
object AdRequestFactory {
    @JvmStatic
    fun create(context: Context): AdRequest = AdRequest.Builder().build()
}
