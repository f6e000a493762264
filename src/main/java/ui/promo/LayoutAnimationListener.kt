/*
 * Chains the carousel's animation sets: the end of the first set starts the view's second set, and
 * a listener on that set starts the third once it ends.
 */
package ui.promo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.widget.ImageView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView

/**
 * The carousel's first move has ended: its second move follows, then its third.
 */
class LayoutAnimationListener(
    val step1: Float,
    val step2: Float,
    val step3: Float,
    val context: Context?,
    val img1: ImageView,
    val img4: ImageView,
    val img5: ImageView,
    val img6: ImageView,
    val img2: ImageView,
    val img3: ImageView,
    val originImage: ArrayList<Int>,
    val userImages: MutableList<Int>,
    val carouselView: UserFakeCarouselView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // With no second set there is nothing to chain, so the third set is not started either.
        val second = carouselView.secondAnimators ?: return
        second.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                carouselView.thirdAnimators?.start()
            }
        })
        // The listener is added before start so that the second set's end is not missed.
        second.start()
    }
}
