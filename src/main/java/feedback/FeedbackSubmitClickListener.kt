package feedback

import android.view.View
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity

/**
 * The insight feedback dialog: kind 0 (the close control) closes it, kind 1 ticks the fourth reason.
 */
class FeedbackSubmitClickListener(val activity: InsightFeedbackDialogActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) activity.finish() else toggleAnswer(activity, 4)
    }
}
