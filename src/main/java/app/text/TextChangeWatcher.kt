package app.text

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.alpha.activity.FeedbackActivity

/** The feedback screen's reason text: each change rechecks whether the feedback can be sent. */
class TextChangeWatcher(val activity: FeedbackActivity, val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateSubmitState()
    }
}
