package app.feedbackui

import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.core.Producer
import app.feedback.ReasonAdapter
import app.feedback.ReasonType
import app.select.SelectionCallback
import prisatra.exercises.slim.face.yoga.R

/** The feedback screen's lazy values, chosen by kind: the reason text (0) or the reason adapter (1). */
class FeedbackInputProvider(val activity: FeedbackActivity, val kind: Int) : Producer {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.findViewById<View>(R.id.input_reason)
        else -> ReasonAdapter(activity.isGridMode(), ArrayList<ReasonType>(), SelectionCallback { activity.updateSubmitState() })
    }
}
