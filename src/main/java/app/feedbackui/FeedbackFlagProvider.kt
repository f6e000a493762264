package app.feedbackui

import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/**
 * The feedback screen's lazy values, chosen by kind: whether the device has a camera (0), whether the
 * starter turned photo picking off (1), the photo tip (2).
 */
class FeedbackFlagProvider(val activity: FeedbackActivity, val kind: Int) : Producer {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.packageManager.hasSystemFeature("android.hardware.camera.any")
        1 -> activity.intent.getBooleanExtra("photoSelectDisabled", false)
        else -> activity.findViewById<View>(R.id.tv_photo_tip)
    }
}
