package ui.promo

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import prisatra.exercises.slim.face.yoga.view.UserFakeCarouselView

class CarouselHideListener(
    val hiddenView: ImageView,
    val alsoHiddenView: ImageView,
    val flagView: ImageView,
    val carouselView: UserFakeCarouselView,
    val movingView: ImageView,
    val offsets: List<Int>
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        hiddenView.visibility = View.GONE
        alsoHiddenView.visibility = View.GONE

        if (flagView.tag == 0) {
            UserFakeCarouselView.loadImage(
                offsets[2],
                movingView
            )
        } else {
            UserFakeCarouselView.loadImage(
                offsets[5],
                movingView
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
