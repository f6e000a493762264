package app.feedbackui

import android.view.View
import android.content.res.Configuration
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/** The feedback screen's lazy values, chosen by kind: night mode (1) or the reason list (2). */
class FeedbackModeProvider(val activity: FeedbackActivity, val kind: Int) : Producer {
    override fun invoke(): Any? = when (kind) {
        1 -> (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        else -> activity.findViewById<View>(R.id.rv_reason)
    }
}
