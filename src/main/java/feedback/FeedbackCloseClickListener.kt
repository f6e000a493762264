package feedback

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.insight.util.FeedbackUtils
import app.insight.util.FontManager
import app.insight.util.InsightPrefs
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity

/**
 * The insight feedback dialog's rows: kind 0 ticks or unticks the first reason, kind 1 the fifth.
 */
class FeedbackCloseClickListener(val activity: InsightFeedbackDialogActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        toggleAnswer(activity, if (kind == 0) 1 else 5)
    }
}

/**
 * Ticks or unticks reason [index] (1 to 5), as the second reason's row does: a newly ticked reason
 * is logged with its label, and the icon, label colour and weight and the submit look follow.
 */
fun toggleAnswer(activity: InsightFeedbackDialogActivity, index: Int) {
    val selected = when (index) {
        1 -> !activity.hasFirstAnswer.also { activity.hasFirstAnswer = !it }
        3 -> !activity.hasThirdAnswer.also { activity.hasThirdAnswer = !it }
        4 -> !activity.hasFourthAnswer.also { activity.hasFourthAnswer = !it }
        else -> !activity.hasFifthAnswer.also { activity.hasFifthAnswer = !it }
    }
    val icon: ImageView = when (index) { 1 -> activity.icon1; 3 -> activity.icon3; 4 -> activity.icon4; else -> activity.icon5 }
    val label: TextView = when (index) { 1 -> activity.label1; 3 -> activity.label3; 4 -> activity.label4; else -> activity.label5 }
    if (selected) {
        FeedbackUtils.logInsightEvent(activity, "insight_unhelp_reason", "id_" + activity.article?.id + "_" + label.text)
    }
    val dark = InsightPrefs.getInstance().isDarkMode(activity)
    icon.setImageResource(if (selected) 2131231301 else 2131231302)
    label.setTextColor(activity.resources.getColor(if (selected) (if (dark) 2131099961 else 2131099960) else (if (dark) 2131099959 else 2131099958), null))
    label.typeface = if (selected) FontManager.getInstance().getBoldTypeface() else FontManager.getInstance().getRegularTypeface()
    activity.updateSubmitState()
}
