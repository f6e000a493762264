package app.settings

import android.view.View
import androidx.datastore.preferences.protobuf.AdOrderContext
import app.reminder.ExploreUtils
import app.reminder.dialog.AutoDismissDialog
import app.speech.ScaleResetListener
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R

class PrimaryToggleClickListener(
    private val fragment: DoActionFragment,
    private val workoutId: Long, position: Int
) : View.OnClickListener {



    override fun onClick(view: View?) {
        if (this.fragment.isAdded) {
            val naviMultiButton = this.fragment.likeButton
            val state = ScaleResetListener(naviMultiButton)
            naviMultiButton.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120).setListener(state).start()
            val selected = naviMultiButton.isSelected
            if (selected) {
                naviMultiButton.isSelected = false
                AdOrderContext.saveFeedback(
                       this.fragment.session.currentAction.actionId,
                    this.workoutId,
                    2
                )
            } else {
                naviMultiButton.isSelected = true
                this.fragment.dislikeButton.isSelected = false
                AdOrderContext.saveFeedback(
                   this.fragment.session.currentAction.actionId,
                    this.workoutId,
                    1
                )
                val docContext = this.fragment.activity
                if (docContext != null && this.fragment.isAdded && !docContext.isFinishing && !docContext.isDestroyed) {
                    val dialog =  AutoDismissDialog.Factory.create(
                        docContext,
                        this.fragment.getString(R.string.add_to_favorite_hint),
                        false,
                        HistoryDismissListener(this.fragment)
                    )
                    dialog.show()
                }
                this.fragment.showActionPrompt()
                if (ExploreUtils.needsUnlock(this.fragment.session.workout.workoutId)) {
                    this.fragment.logEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ),
                       this.fragment.session.currentAction.actionId.toString()
                    )
                    return
                }
                if (ExploreUtils.isExploreId(this.fragment.session.workout.workoutId)) {
                    this.fragment.logEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ),
                        this.fragment.buildActionPath(false)
                    )
                    return
                }
                this.fragment.logEvent(
                    WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    ),
                    this.fragment.buildActionPath(true)
                )
            }
        }
    }
}
