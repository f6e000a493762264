/*
 * Takes the result of an asset load and passes it to the animation view. It first stops, hides and
 * disables the owner fragment's play view, then posts a runnable onto the view's message queue.
 * The runnable carries the loaded content, its path, the action frames and the view.
 */
package app.date

import android.view.View
import app.debug.ui.DispatchRunnable as LottieRunnable
import app.settings.ActionOwner
import app.workout.WorkoutUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.avo.ActionFrames

class ActionPreviewCallback(
    val owner: ActionOwner,
    val animationView: LottieAnimationView,
    val actionFrames: ActionFrames
) {

    /**
     * json is the path as AssetTextLoader passes it, and content is null when that load failed.
     */
    fun onAssetLoaded(json: String, content: String?) {
        val fragment = owner.fragment

        // INVISIBLE hides the play view but keeps its layout space, so the surrounding layout does
        // not shift.
        if (fragment.playView != null) {
            fragment.playView?.stopPlayback()
            fragment.playView?.visibility = View.INVISIBLE
            fragment.playView?.isEnabled = false
        }

        WorkoutUtils.decodeToUtf8("", "")
        WorkoutUtils.decodeToUtf8(
            "",
            ""
        )

        // Continue on the view's UI thread
        animationView.post(
            LottieRunnable(
                content,
                json,
                actionFrames,
                animationView,
                3
            )
        )
    }
}
