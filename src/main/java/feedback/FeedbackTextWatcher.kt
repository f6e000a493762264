package feedback

import android.text.Editable
import android.text.TextWatcher
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity

/** The insight feedback dialog's input: typed text gives the submit control its active look. */
class FeedbackTextWatcher(val activity: InsightFeedbackDialogActivity, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateSubmitState()
    }
}
