package ui.promo

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView

class CarouselSwapListener(
    val shownView: ImageView,
    val movingView: ImageView,
    val startX: Float,
    val stepX: Float,
    val carouselView: UserFakeCarouselView,
    val offsets: List<Int>
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val startX = startX
        val stepX = stepX

        movingView.scaleX = 1.0f
        movingView.scaleY = 1.0f
        movingView.translationX = -startX - (-stepX)
        if (movingView.tag == 0) {
            movingView.tag = 1
            UserFakeCarouselView.loadImage(
                offsets[3],
                movingView
            )
        } else {
            movingView.tag = 0
            UserFakeCarouselView.loadImage(
                offsets[0],
                movingView
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        shownView.alpha = 0.0f
        shownView.visibility = View.VISIBLE
    }
}
