/*
 * Supplies a fixed result-screen plan card of type 1 whose values are constants or one decoded
 * key. getText and getTitle read the same string resource, but getText turns line breaks into
 * spaces so that getSubtitle can join it with the day label on one line. setLabels ignores its
 * argument.
 */
package app.result.card

import android.content.Context
import androidx.datastore.preferences.protobuf.k0_2
import app.reminder.ExploreUtils
import app.workout.plan.UserNumFormatter
import strings.StringDecoder.decodeToUtf8
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class FooterPlanItem : PlanItem {
    override val key: String
        get() = decodeToUtf8("Mg==", "hhuzumMi")
    override val type: Int = 1
    override val duration: Long = 1404L
    override val iconRes: Int = 2131231421
    /**
     * A new list is built on each read, so a caller that changes it does not affect later reads.
     */
    override val iconIds: ArrayList<Int>
        get() = arrayListOf(
            2131231219,
            2131231220,
            2131231221,
            2131231197,
            2131231217,
            2131231215,
        )

    override fun formatTime(countMillis: Long): String {
        return UserNumFormatter.formatTotal(countMillis)
    }

    /**
     * plus is ignored, so the result depends only on the context's resources.
     */
    override fun getText(context: Context, plus: Long): String {
        var text = context.getString(2131951694)
        text = text.replace("\n", " ")
        return text
    }

    override fun setLabels(labels: HashMap<Long, String>) {}

    override fun getTitle(context: Context): String {
        return context.getString(2131951694)
    }

    override fun getSubtitle(totalDays: Int, context: Context): String {
        return "${getText(context, 0)} · ${ExploreUtils.getDayLabel(totalDays, context)}"
    }

    /**
     * The template gets one argument, the day label for totalDays, and the formatted text is then
     * passed through k0_2.h before it is returned.
     */
    override fun getMessage(activity: ExerciseResultActivity, totalDays: Int): String {
        val template = activity.getString(2131951618)
        return k0_2.h(template.format(ExploreUtils.getDayLabel(totalDays, activity)))
    }

    override var isSelected = false
    override val backgroundRes: Int = 2131230937
    override val isHighlighted = false
    override val colorRes = 2131230935
    override val tintRes = 2131230938
    override val strokeRes = 2131230936

    companion object {
        init {
            // Decoded when the class is loaded; the value is discarded.
            decodeToUtf8("Bmwzbl9kBXULbBxfGmgObg==", "PNpAbcDi")
        }
    }
}
