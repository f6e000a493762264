package app.date

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Time and receiver helpers of the workout screens.
 */
object AppUtils {
    /** Seconds as minutes and seconds, e.g. 75 gives "01:15". */
    @JvmStatic
    fun formatDuration(seconds: Int): String = common.AppUtils.formatMinutesSeconds(seconds)

    /** Registers a receiver for the app's own broadcasts, not exported on any API level. */
    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
