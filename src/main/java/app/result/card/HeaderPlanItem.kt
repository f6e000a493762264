/*
 * Supplies a fixed result-screen plan card of type 0, where every value apart from the decoded key
 * is a constant. The title is one string resource, and getText returns that same text with line
 * breaks replaced by spaces, so getSubtitle can join it with the day label on one line. setLabels
 * does nothing, so outside labels never reach this card.
 */
package app.result.card

import android.content.Context
import androidx.datastore.preferences.protobuf.k0_2
import app.reminder.ExploreUtils
import app.workout.plan.UserNumFormatter
import strings.StringDecoder.decodeToUtf8
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class HeaderPlanItem : PlanItem {
    override val key: String
        get() = decodeToUtf8("MQ==", "OrdgEIIU")
    override val type: Int = 0
    override val duration: Long = 1403L
    override val iconRes: Int = 2131231420

    override fun formatTime(countMillis: Long): String {
        return UserNumFormatter.formatTotal(countMillis)
    }

    /**
     * plus is unused, so every call gives the same flattened title.
     */
    override fun getText(context: Context, plus: Long): String {
        var text = context.getString(2131951910)
        text = text.replace("\n", " ")
        return text
    }

    override fun setLabels(labels: HashMap<Long, String>) {}

    override fun getTitle(context: Context): String {
        return context.getString(2131951910)
    }

    override fun getSubtitle(totalDays: Int, context: Context): String {
        return "${getText(context, 0)} · ${ExploreUtils.getDayLabel(totalDays, context)}"
    }

    /**
     * Formats the shared message template with the day label for totalDays, then passes the text
     * through k0_2.h.
     */
    override fun getMessage(activity: ExerciseResultActivity, totalDays: Int): String {
        val template = activity.getString(2131951618)
        return k0_2.h(template.format(ExploreUtils.getDayLabel(totalDays, activity)))
    }

    /**
     * A fresh list is returned on every read, so a caller's changes are not seen by later reads.
     */
    override val iconIds: ArrayList<Int>
        get() = arrayListOf(
            2131231197,
            2131231208,
            2131231215,
            2131231216,
            2131231217,
            2131231218,
        )
    override var isSelected = false
    override val backgroundRes: Int = 2131231312
    override val isHighlighted = false
    override val colorRes = 2131231310
    override val tintRes = 2131230962
    override val strokeRes = 2131231311

    companion object {
        init {
            // Decoded when the class is loaded; the value is discarded.
            decodeToUtf8("NWw0bkJqBndfaV5lNHADYW4=", "DeNHSKwk")
        }
    }
}
