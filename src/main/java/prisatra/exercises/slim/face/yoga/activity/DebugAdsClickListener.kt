package prisatra.exercises.slim.face.yoga.activity

import android.content.Intent
import android.view.View
import app.debug.ui.DebugItemAdapter

class DebugAdsClickListener(private val activity: DebugActivity) :
    DebugItemAdapter.DebugSwitchListener() {
  override fun onClick(view: View) {
    activity.startActivity(
        Intent(
            activity,
            DebugAdsActivity::class.java,
        )
    )
  }
}
