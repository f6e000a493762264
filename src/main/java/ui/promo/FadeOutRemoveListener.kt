package ui.promo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.click.FadeRemoveRunnable

class FadeOutRemoveListener(
    val fadingView: View,
    val overlayView: View,
    val parentGroup: ViewGroup,
    val bannerView: View
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fadingView.animate().setListener(null)
        val mainLooper = Looper.getMainLooper()
        val handler = Handler(mainLooper)
        handler.postDelayed(
            FadeRemoveRunnable(overlayView, fadingView, parentGroup, bannerView, 2),
            1600L
        )
    }

    class ViewRemoveListener(
        private val fadingView: View,
        private val parentGroup: ViewGroup,
        private val overlayView: View
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            fadingView.animate().setListener(null)
            parentGroup.removeView(overlayView)
        }
    }
}
