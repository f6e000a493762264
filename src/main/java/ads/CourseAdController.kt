package ads

import android.app.Activity

/** The course screen's banner slots: the listener they share, and their release when the screen ends. */
object CourseAdController {
    @JvmField
    var listener: BaseAd.Listener? = null

    /** Detaches the screen from the banner slots. */
    @JvmStatic
    fun clear() {
        listener = null
        DetailAd.instance?.listener = null
        DetailNewUserAd.instance?.listener = null
        DetailNewUserHighAd.instance?.listener = null
    }

    /** Drops the banners that the screen showed. */
    @JvmStatic
    fun destroyBanner(activity: Activity) {
        DetailAd.instance?.release(activity)
        DetailNewUserAd.instance?.release(activity)
        DetailNewUserHighAd.instance?.release(activity)
    }
}
