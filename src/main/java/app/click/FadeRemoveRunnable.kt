package app.click

import android.view.View
import android.view.ViewGroup
import ui.promo.FadeOutRemoveListener

/**
 * The end of the top message (MessageHelper): the banner slides back up and its shade fades, then
 * the whole message leaves its container. kind 2 is the only one the app posts.
 */
class FadeRemoveRunnable(
    val fadeView: View,
    val slideView: View,
    val container: ViewGroup,
    val messageView: View,
    val kind: Int
) : Runnable {
    override fun run() {
        fadeView.animate().alpha(0.0f).setDuration(200L).start()
        slideView.animate().translationY(-slideView.height.toFloat()).setDuration(200L)
            .setListener(FadeOutRemoveListener.ViewRemoveListener(slideView, container, messageView)).start()
    }
}
