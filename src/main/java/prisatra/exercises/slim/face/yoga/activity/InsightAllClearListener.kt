package prisatra.exercises.slim.face.yoga.activity

import android.view.View
import clicklistener.ItemClickBase

class InsightAllClearListener(private val activity: InsightAllActivity) : ItemClickBase() {
  override fun onViewClick(v: View?) {
    activity.loggedTypes.clear()
    InsightAllActivity.loggedInsightKeys.clear()
    InsightLikedActivity.Launcher.start(activity)
  }
}
