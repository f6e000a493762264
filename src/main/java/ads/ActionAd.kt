package ads

import android.app.Activity

/**
 * The ad slot of the workout screens, one for the process: the screens clear its listener when
 * they open and release it when they close.
 */
open class ActionAd(kind: Int = 0) {
    var listener: Any? = null

    /** Drops the listener, so the slot holds nothing of the closing screen. */
    fun release(activity: Activity) {
        listener = null
    }

    companion object {
        @JvmField
        var instance: ActionAd? = null
    }
}
