package app.settings

import android.view.View
import androidx.datastore.preferences.protobuf.AdOrderContext
import app.reminder.ExploreUtils
import app.reminder.dialog.AutoDismissDialog
import app.speech.ScaleResetListener
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R

class SecondaryToggleClickListener(
    private val fragment: DoActionFragment,
    private val workoutId: Long, position: Int
    ) : View.OnClickListener {



    override fun onClick(view: View?) {
        if (this.fragment.isAdded) {
            val dislikeButton = fragment.dislikeButton
            val state = ScaleResetListener(dislikeButton)
            dislikeButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).setListener(state).start()
            val selected = dislikeButton.isSelected
            if (selected) {
                dislikeButton.isSelected = false
                AdOrderContext.saveFeedback(
                    this.fragment.session.currentAction.actionId,
                    this.workoutId,
                    2
                )
            } else {
                fragment.likeButton.isSelected = false
                dislikeButton.isSelected = true
                AdOrderContext.saveFeedback(
                    this.fragment.session.currentAction.actionId,
                    this.workoutId,
                    0
                )
                val docContext =  fragment.activity
                if (docContext != null && fragment.isAdded && !docContext.isFinishing && !docContext.isDestroyed) {
                    val dialog = AutoDismissDialog.Factory.create(
                        docContext,
                        fragment.getString(R.string.die_hint),
                        true,
                        WorkoutDismissListener(fragment)
                    )
                    dialog.show()
                }
                fragment.showActionPrompt()
                if (ExploreUtils.needsUnlock(fragment.session.workout.workoutId)) {
                    fragment.logEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ),
                        fragment.session.currentAction.actionId.toString()
                    )
                    return
                }
                if (ExploreUtils.isExploreId(fragment.session.workout.workoutId)) {
                    fragment.logEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ),
                        fragment.buildActionPath(false)
                    )
                    return
                }
                fragment.logEvent(
                    WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    ),
                    fragment.buildActionPath(true)
                )
            }
        }
    }

}
