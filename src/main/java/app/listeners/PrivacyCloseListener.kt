package app.listeners

import android.view.View
import app.dispatch2.DebouncedClickListener
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

class PrivacyCloseListener(private val activity: PrivacyActivity) :
    DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        activity.finish()
    }
}
