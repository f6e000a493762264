package app.iap.ui

import android.animation.ObjectAnimator
import android.view.ViewTreeObserver
import codec.StringCodec as UnPeeger
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity

/**
 * Once the remove-ads screen is laid out, scrolls its content to the end and back, as the pay
 * screens' layout listeners do, to show that there is more below.
 */
class ScrollLayoutListener(private val activity: RemoveAdActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val childHeight = activity.scrollView.getChildAt(0).height - activity.scrollView.height
        val scrollAnimator = ObjectAnimator.ofInt(activity.scrollView, UnPeeger.decode("", ""), childHeight)
        scrollAnimator.duration = 10
        scrollAnimator.start()
        activity.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        scrollAnimator.addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                val scrollYAnimator = ObjectAnimator.ofInt(activity.scrollView, UnPeeger.decode("", ""), -childHeight)
                scrollYAnimator.duration = 1000
                scrollYAnimator.start()
            }
        })
    }
}
