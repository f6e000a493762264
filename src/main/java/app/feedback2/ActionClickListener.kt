/*
 * Handles two kinds of click on a FeedbackResultFragment, chosen by the action code. Code 0 flips
 * the screen between portrait and landscape and swaps the rotate icon to match. Any other code
 * pulses the like icon, toggles the like for the session's current index and then refreshes the
 * fragment's like display.
 */
package app.feedback2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import app.speech.ScaleResetListener
import com.google.gson.avo.LikeAndDislikeHelper

class ActionClickListener(val owner: FeedbackResultFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = owner
        if (action == 0) {
            if (fragment.isAdded) {
                val orientation = fragment.resources.configuration.orientation
                // Only portrait and landscape are handled; any other orientation value leaves the
                // screen and icon unchanged.
                if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fragment.activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        fragment.orientationIcon?.setImageResource(R.drawable.ic_rotate)
                    }
                } else {
                    fragment.activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    fragment.orientationIcon?.setImageResource(R.drawable.ic_rotate_back)
                }
            }
        } else {
            // like button
            val animator = fragment.likeIcon?.animate()?.scaleX(1.2F)?.scaleY(1.2F)?.setDuration(120)
            fragment.likeIcon?.let {
                val listener = ScaleResetListener(it)
                // The pulse runs only when likeIcon exists, and ScaleResetListener is given that
                // same view.
                animator?.setListener(listener)?.start()
            }

            val index = fragment.session.currentIndex
            LikeAndDislikeHelper.toggleLike(index, 1)

            // Runs after toggleLike, so the refresh comes after the toggle.
            fragment.updateLikeState()
        }
    }
}
