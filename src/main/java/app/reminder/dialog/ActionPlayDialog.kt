/*
 * Shows a full-window dialog over an ActionActivity, anchored to the bottom of the screen and laid
 * out edge to edge each time it starts. Closing is split into two steps. The overridden dismiss()
 * does not close the window; it posts a runnable on the container. releaseAndDismiss stops the
 * ActionPlayView and then closes the window for real, and ActionPlayDismissListener calls it when
 * an animation on the container ends.
 */
package app.reminder.dialog

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import dispatch.DelayedInitRunnable
import exercise.ExerciseVo
import app.edgetoedge.applyDialogEdgeToEdge
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.view.InsightView

class ActionPlayDialog(
    val activity: ActionActivity,
    val workout: WorkoutVo?,
    val index: Int
) : Dialog(activity, 2132017453) {

    lateinit var container: ConstraintLayout
    var actionListVo: ActionListVo? = null
    lateinit var actionPlayView: ActionPlayView
    var exerciseVo: ExerciseVo? = null
    var insightView: InsightView? = null
    lateinit var descriptionText: TextView
    lateinit var timeText: TextView
    lateinit var startText: TextView
    lateinit var nameText: TextView
    lateinit var closeView: View

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onStart() {
        super.onStart()
        applyDialogEdgeToEdge(findViewById(2131362124), androidx.emoji2.text.m_2.s())
        val w = getWindow()
        if (w != null) {
            val attrs = w.getAttributes()
            // Setting -1 (MATCH_PARENT) for both width and height makes the window fill the
            // screen. Gravity 80 (BOTTOM) pins it to the lower edge.
            attrs.width = -1
            attrs.height = -1
            w.setGravity(80)
            w.setAttributes(attrs)
        }
    }

    override fun dismiss() {
        // container must already be assigned by this point; reading an unassigned lateinit
        // property throws.
        val target = container
        target.post(DelayedInitRunnable(this, 21))
    }

    fun releaseAndDismiss() {
        actionPlayView.stopPlayback()
        // This must call super.dismiss(). Calling the overridden dismiss() would post the runnable
        // again instead of closing the window.
        super.dismiss()
    }
}
