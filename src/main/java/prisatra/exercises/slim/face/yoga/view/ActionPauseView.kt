package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo

/**
 * Shown over a paused exercise: the exercise's name with its count or seconds, and how it is
 * done.
 */
class ActionPauseView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.textSize = 20f
        addView(titleView)
        addView(descriptionView)
    }

    fun bind(action: ActionListVo, workout: WorkoutVo?) {
        val exercise = workout?.exerciseVoMap?.get(action.actionId)
        val name = exercise?.name ?: ""
        // "Smile x 10" for counted exercises, "Smile 10s" for timed ones.
        titleView.text = if (TextUtils.equals("s", action.unit)) "$name ${action.time}s" else "$name x ${action.time}"
        descriptionView.text = exercise?.description ?: ""
    }
}
