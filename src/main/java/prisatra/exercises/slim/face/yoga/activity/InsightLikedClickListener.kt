package prisatra.exercises.slim.face.yoga.activity

import android.view.View
import app.ui.listener.ItemClickBase

class InsightLikedClickListener(private val activity: InsightLikedActivity) : ItemClickBase() {
  override fun handleClick(v: View?) {
    InsightLikedActivity.Launcher.start(activity)
  }
}
