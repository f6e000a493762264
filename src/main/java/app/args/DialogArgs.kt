package app.args

import androidx.appcompat.widget.alpha.activity.FeedbackActivity

/** What the feedback photo dialog acts for: the screen and the photo's index (-1 for a new one). */
class DialogArgs {
    @JvmField
    var activity: FeedbackActivity? = null
    @JvmField
    var index: Int = -1
}
