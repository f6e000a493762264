/*
 * One-shot global-layout listener for PayActivity's scroll view. After layout, it measures how far
 * the content extends past the viewport. It then animates a decoded property to that distance in
 * 10 ms, and when that ends a nested listener animates a decoded property to the negative distance
 * over 1000 ms.
 */
package app.iap.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import codec.StringCodec as UnPeeger
import prisatra.exercises.slim.face.yoga.iap.PayActivity

class PayLayoutListener(
    private val activity: PayActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Content height minus viewport height, e.g. 2400 - 1800 = 600; it turns negative when the
        // content is shorter than the viewport.
        val childHeight = activity.scrollView.getChildAt(0).height - activity.scrollView.height
        val scrollAnimator = ObjectAnimator.ofInt(activity.scrollView, UnPeeger.decode("", ""), childHeight)
        scrollAnimator.duration = 10
        scrollAnimator.start()
        // Unregistering inside the callback means later layout passes do not restart the
        // animation.
        activity.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        scrollAnimator.addListener(
            ScrollEndListener(
                activity,
                childHeight
            )
        )

    }

    class ScrollEndListener(
        private val activity: PayActivity,
        private val distance: Int) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            // Uses the negated distance, e.g. -600 for a distance of 600, over one second.
            val scrollYAnimator = ObjectAnimator.ofInt(activity.scrollView, UnPeeger.decode("", ""), -distance)
            scrollYAnimator.duration = 1000
            scrollYAnimator.start()
        }

    }
}
