/*
 * Starts the InMobi SDK and reports the result to an InitCallback, using two shared flags so that
 * only one start can be in progress at a time. initialize posts InMobiSdk.init to the activity's
 * UI thread. InitListener then clears initializing in both branches, sets initialized only on
 * success and logs the outcome through MultiDispatcher. The object also exposes the fully
 * qualified class names of five tag classes.
 */
package ads.inmobi.interstitial

import android.app.Activity
import app.dispatch2.MultiDispatcher
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

object AdAccountKeys {
    @JvmField
    val downloadTag: String
    @JvmField
    val storageTag: String
    @JvmField
    val zipTag: String
    @JvmField
    val workoutTag: String
    @JvmField
    val callbackTag: String

    @JvmStatic
    fun initialize(activity: Activity, account_id: String, callback: InitCallback?) {
        // The SDK's own flag is checked as well as the local one, so the callback gets true even
        // when the SDK was started elsewhere.
        if (initialized || InMobiSdk.isSDKInitialized()) {
            callback!!.onResult(true)
        } else {
            // A second caller that arrives while a start is in progress gets false at once; it is
            // not queued to receive the real result.
            if (!initializing) {
                initializing = true
                try {
                    val myConsentObject = JSONObject()
                    val finalAccountId = account_id
                    val finalCallback = callback
                    // The try only covers posting this block; InMobiSdk.init runs later on the UI
                    // thread, and its result arrives through InitListener.
                    activity.runOnUiThread {
                        InMobiSdk.init(activity, finalAccountId, myConsentObject, InitListener(finalCallback, activity))
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    initializing = false
                    callback!!.onResult(false)
                }
            } else {
                callback!!.onResult(false)
            }
        }
    }

    @JvmField
    var initializing = false
    @JvmField
    var initialized = false

    /**
     * Because initializing is cleared on failure as well as on success, a later initialize call
     * can retry after a failed start.
     */
    class InitListener(private val callback: InitCallback?, private val activity: Activity) : SdkInitializationListener {
        override fun onInitializationComplete(error: Error?) {
            val msg: String
            val context = activity
            if (null != error) {
                msg = "InMobi Init failed:" + error.message
                initializing = false
                callback!!.onResult(false)
                context.applicationContext
                MultiDispatcher.getInstance().logMessage(msg)
            } else {
                msg = "InMobi Init Successful"
                initializing = false
                initialized = true
                callback!!.onResult(true)
                context.applicationContext
                MultiDispatcher.getInstance().logMessage(msg)
            }
        }
    }

    /**
     * The names are computed once, when the object is first used, and they never change after
     * that.
     */
    init {
        downloadTag = DownloadTag::class.java.name
        storageTag = StorageTag::class.java.name
        zipTag = ZipTag::class.java.name
        workoutTag = WorkoutTag::class.java.name
        callbackTag = CallbackTag::class.java.name
    }
}
