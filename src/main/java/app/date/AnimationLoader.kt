package app.date

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.gson.avo.ActionFrames

/**
 * Puts an action's Lottie animation, read from the assets or taken from the cache, on the
 * exercise screen's animation view and plays it in a loop.
 */
class AnimationLoader(owner: Any, private val lottieView: LottieAnimationView, frames: ActionFrames) {
    fun applyCached(fileName: String, json: String) {
        lottieView.setAnimationFromJson(json, fileName)
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }
}
