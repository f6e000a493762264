package prisatra.exercises.slim.face.yoga.activity

import android.view.View
import clicklistener.ItemClickBase

class InsightLikedClickListener(private val activity: InsightLikedActivity) : ItemClickBase() {
  override fun onViewClick(v: View?) {
    InsightLikedActivity.Launcher.start(activity)
  }
}
