package prisatra.exercises.slim.face.yoga.activity

import ads.BaseAd
import android.view.View
import ads.MainAdController

class MainAdCallbacks(private val activity: MainActivity) : BaseAd.Listener() {
  override fun onAdClicked() {}

  override fun onAdFailed() {
    activity.adContainer.visibility = View.GONE
  }

  override fun onAdLoaded() {
    MainAdController.showAd(activity, activity.adContainer)
  }

  override fun onAdShown() {
    activity.adContainer.visibility = View.VISIBLE
  }
}
