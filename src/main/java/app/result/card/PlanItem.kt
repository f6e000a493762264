/*
 * Declares what a result-screen plan card supplies: a key, a type code, a duration, resource ids
 * for icons and styling, text built from a Context or a result activity, and isSelected, the only
 * mutable property.
 */
package app.result.card

import android.content.Context
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

interface PlanItem {
    val key: String
    val type: Int
    val duration: Long
    val iconRes: Int
    val iconIds: ArrayList<Int>
    val backgroundRes: Int

    var isSelected: Boolean

    val isHighlighted: Boolean

    val colorRes: Int
    val tintRes: Int
    val strokeRes: Int

    fun getText(context: Context, plus: Long) : String
    fun getTitle(context: Context) : String
    fun formatTime(countMillis: Long) : String
    fun getSubtitle(totalDays: Int, context: Context) : String
    fun getMessage(activity: ExerciseResultActivity, totalDays: Int) : String

    fun setLabels(labels: HashMap<Long, String>)
}
