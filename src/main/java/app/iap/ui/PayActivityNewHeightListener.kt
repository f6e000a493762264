package app.iap.ui

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

class PayActivityNewHeightListener(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.cardLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        if (activity.isDestroyed && activity.isFinishing) return
        if (activity.isCardWide()) {
            if (activity.anchorView.layoutParams is ConstraintLayout.LayoutParams) {
                val p = (activity.anchorView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = (activity.cardLayout!!.height * 0.5f).toInt()
                }
                activity.anchorView.layoutParams = p
            }
        }
    }
}
