/*
 * Reacts to the end of an ad on the exercise screen: after the ad is dismissed it may carry on the
 * quit flow, and every other ad callback does nothing.
 */
package app.listeners

import app.ads.AdEvents
import app.event.ExitConfirmEvent
import prisatra.exercises.slim.face.yoga.activity.ActionActivity

class ActionQuitListener(
    private val activity: ActionActivity
) : AdEvents.AdCallback {
    override fun onAdShow() {
        // Empty
    }

    override fun onAdLoad(success: Boolean) {
        // Empty
    }

    override fun onAdDismiss() {
        // The exit event is sent only when restoredFlag is set; otherwise a dismissal has no
        // effect here.
        if (activity.restoredFlag) {
            activity.onQuitExerciseEvent(ExitConfirmEvent())
        }
    }

    override fun onAdFinish(finished: Boolean) {
        // Empty
    }
}
