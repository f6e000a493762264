package ads.rewarded

import ads.admob.InitCallback
import android.app.Activity
import videoad.AdListener

/** Once the ad SDK has started, loads the rewarded video on the activity's UI thread. */
class RewardedInitListener(
    val activity: Activity,
    val adManager: RewardedVideoAdManager,
    val listener: AdListener
) : InitCallback {
    override fun onInitFinished(success: Boolean) {
        activity.runOnUiThread(RewardedAdLoadRunnable(success, adManager, activity, listener))
    }
}
