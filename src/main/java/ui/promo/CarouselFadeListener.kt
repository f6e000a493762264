package ui.promo

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView

class CarouselFadeListener(
    val shownView: ImageView,
    val movingView: ImageView,
    val startX: Float,
    val stepX: Float,
    val stepX2: Float,
    val flagView: ImageView,
    val carouselView: UserFakeCarouselView,
    val offsets: List<Int>
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val startX = startX
        val stepX = stepX
        val flagView = flagView

        movingView.scaleX = 1.0f
        movingView.scaleY = 1.0f
        movingView.translationX = -startX - (-stepX) - (-stepX2)
        if (flagView.tag == 0) {
            UserFakeCarouselView.loadImage(
                offsets[1],
                movingView
            )
        } else {
            UserFakeCarouselView.loadImage(
                offsets[4],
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
