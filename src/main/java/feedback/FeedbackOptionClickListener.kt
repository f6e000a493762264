package feedback

import android.view.View
import app.insight.util.FeedbackUtils
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity

/**
 * The insight feedback dialog: kind 0 (the dimmed outside) closes it, kind 1 ticks the third
 * reason, kind 2 (submit) logs the typed reason, when there is one, and closes the dialog once a
 * reason is ticked or typed.
 */
class FeedbackOptionClickListener(val activity: InsightFeedbackDialogActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> toggleAnswer(activity, 3)
            else -> {
                val text = activity.feedbackInput.text.toString().trim()
                val anyAnswer = activity.hasFirstAnswer || activity.hasSecondAnswer || activity.hasThirdAnswer ||
                    activity.hasFourthAnswer || activity.hasFifthAnswer
                if (text.isNotEmpty()) {
                    FeedbackUtils.logInsightEvent(activity, "insight_unhelp_reason", "id_" + activity.article?.id + "_" + text)
                }
                if (anyAnswer || text.isNotEmpty()) activity.finish()
            }
        }
    }
}
