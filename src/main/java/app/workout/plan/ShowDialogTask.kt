/*
 * Runnable that marks the step as speaking, transforms the message through the step, and shows the
 * result in an interstitial with a DialogCallback tied to the step.
 */
package app.workout.plan

import app.countdown.CountdownDialogs
import callback.DialogCallback
import androidx.fragment.app.FragmentActivity
import app.speech.ModeSpeakerHelper

internal class ShowDialogTask(
    private val step: ModeSpeakerHelper,
    private val restart: Boolean,
    private val message: String,
    private val context: FragmentActivity,
    private val showText: Boolean
) : Runnable {

    override fun run() {
        step.speaking = true
        val name = step.transformText(restart, message)
        val dialog = DialogCallback(5, name, step)
        if (CountdownDialogs.workoutHelper.canShowAd(context, name, true)) {
            CountdownDialogs.workoutHelper.showInterstitial(context, name, showText, dialog, true)
        } else {
            // This branch never hands on the DialogCallback, so the speaking flag is cleared here
            // instead.
            step.speaking = false
        }
    }

}
