package prisatra.exercises.slim.face.yoga.activity

import android.view.View
import app.ui.listener.ItemClickBase

class InsightAllClearListener(private val activity: InsightAllActivity) : ItemClickBase() {
  override fun handleClick(v: View?) {
    activity.curTypes.clear()
    InsightAllActivity.loggedInsightKeys.clear()
    InsightLikedActivity.Launcher.start(activity)
  }
}
