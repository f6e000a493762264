/*
 * Provides the highlighted plan card of type 3, whose text comes from labels supplied at run time
 * instead of from a resource. setLabels replaces the whole map, and getText looks up the plus key
 * in it, so getSubtitle shows the label stored under 0 next to the day label.
 */
package app.result.card

import android.content.Context
import androidx.datastore.preferences.protobuf.k0_2
import app.reminder.ExploreUtils
import strings.StringDecoder.decodeToUtf8
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class SimplePlanItem : PlanItem {
    override val key: String
        get() = decodeToUtf8("Mw==", "v4KPucRz")
    override val type: Int = 3
    override val duration: Long = 10000L
    override val iconRes: Int = 2131231422

    /**
     * countMillis is ignored, and every call returns the same decoded constant.
     */
    override fun formatTime(countMillis: Long): String {
        return decodeToUtf8("MA==", "m7ipl20H")
    }

    /**
     * A missing key gives null, which toString turns into the text "null" instead of throwing.
     */
    override fun getText(context: Context, plus: Long): String {
        return labels[plus].toString()
    }

    override fun setLabels(labels: HashMap<Long, String>) {
        this.labels = labels
    }

    override fun getTitle(context: Context): String {
        return context.getString(2131951725)
    }

    override fun getSubtitle(totalDays: Int, context: Context): String {
        return "${getText(context, 0)} · ${ExploreUtils.getDayLabel(totalDays, context)}"
    }

    /**
     * The template is formatted with an empty string, so this message leaves out the day label
     * that the other cards insert.
     */
    override fun getMessage(activity: ExerciseResultActivity, totalDays: Int): String {
        return k0_2.h(activity.getString(2131951618).format(""))
    }

    override val iconIds: ArrayList<Int>
        get() = arrayListOf()
    override var isSelected = false
    override val backgroundRes: Int = 2131230967
    override val isHighlighted = true
    override val colorRes = 2131099751
    override val tintRes = 2131230972
    override val strokeRes = 2131230963

    @JvmField
    var labels = hashMapOf<Long, String>()
}
