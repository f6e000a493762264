package ui.promo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.debug.ui.DispatchRunnable

object MessageHelper {

    @JvmStatic
    fun showOverlay(
        context: Context,
        container: ViewGroup,
        message: String?,
        topMargin: Int
    ) {
        if (container.findViewById<View>(2131362622) != null)
            return

        val overlayView = LayoutInflater.from(context).inflate(2131558669, null)

        val iconView = overlayView.findViewById<ImageView>(2131362513)
        val textView = overlayView.findViewById<TextView>(2131363305)
        val bgView = overlayView.findViewById<View>(2131362621)
        val bannerView = overlayView.findViewById<View>(2131363417)

        val lp = bannerView.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin += topMargin
        bannerView.layoutParams = lp

        iconView.setImageResource(2131231146)
        textView.text = message

        val targetView = overlayView.findViewById<View>(2131361994)

        container.addView(overlayView)

        overlayView.layoutParams.width = -1
        overlayView.layoutParams.height = -1
        overlayView.bringToFront()

        bgView.visibility = View.VISIBLE

        overlayView.post(
            DispatchRunnable(
                bgView,
                targetView,
                container,
                overlayView,
                4
            )
        )
    }
}
