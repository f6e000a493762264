package app.iap.ui

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.core.view.ViewCompat
import P.T_2
import P.u_2
import app.workout.WorkoutUtils

class PayActivityNewInsetsInstaller(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew) :
    ViewTreeObserver.OnGlobalLayoutListener {
    private class PayActivityNewInsetsListener(
        private val contentView: View,
        private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivityNew
    ) : u_2 {
        override fun l(
            view: View,
            rawInsets: T_2
        ): T_2 {
            // Compatibility layer for different API levels
            val compat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                rawInsets.a.g(135)
            } else {
                rawInsets.a.f(135)
            }

            // Log current measurement data
            if (k0_2.b) Log.e(
                WorkoutUtils.decodeToUtf8("", ""),
                "updateParamsWithInsert:view=${view} height=${compat.b} bottom =${compat.d}"
            )

            val lp = contentView.layoutParams ?: throw NullPointerException(
                WorkoutUtils.decodeToUtf8("", "")
            )
            val params = lp as LinearLayout.LayoutParams

            /// Layout update logic
            if (activity.isCardWide()) {
                val lp = activity.anchorView.layoutParams
                lp.height = compat.d + (activity.cardLayout!!.height * 0.5f).toInt()
                activity.anchorView.layoutParams = lp
            } else {
                val lp = activity.anchorView.layoutParams
                lp.height = (k0_2.C(activity) * 300f / 375 + compat.d).toInt()
                activity.anchorView.layoutParams = lp
            }

            contentView.layoutParams = params
            return rawInsets
        }
    }

    override fun onGlobalLayout() {

        activity.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val targetContent = activity.findViewById<View>(android.R.id.content)
        if (targetContent == null) {
            if (k0_2.b) Log.e(
                WorkoutUtils.decodeToUtf8("", ""),
                WorkoutUtils.decodeToUtf8("", "")
            )
            return
        }
        ViewCompat.setOnApplyWindowInsetsListener(targetContent, PayActivityNewInsetsListener(targetContent, activity))
        ViewCompat.requestApplyInsets(targetContent)
    }
}
