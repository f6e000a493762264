package app.listeners

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.os.Build
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.k0_2
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.MewActivity

class MewLayoutListener(private val activity: MewActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.backButton.getViewTreeObserver().removeOnGlobalLayoutListener(this)
        val contentRoot = activity.findViewById<View?>(android.R.id.content)
        if (contentRoot == null) {
            val tag = WorkoutUtils.decodeToUtf8(
                "",
                ""
            )
            val msg = WorkoutUtils.decodeToUtf8(
                "",
                ""
            )
            if (k0_2.b) {
                Log.e(tag, msg)
            }
        } else {
            val callback = MewInsetsListener(contentRoot, activity)
            ViewCompat.setOnApplyWindowInsetsListener(contentRoot, callback)
            ViewCompat.requestApplyInsets(contentRoot)
        }
    }

    class MewInsetsListener(
        private val contentRoot: View,
        private val activity: MewActivity
    ) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            WorkoutUtils.decodeToUtf8("", "")

            val gestureInsets =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                else windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val tag = WorkoutUtils.decodeToUtf8("", "")
            val msg = ("updateParamsWithInsert:view=" + view.toString()) +
                    (" height=" + gestureInsets.top) +
                    (" bottom =" + gestureInsets.bottom)
            if (k0_2.b) {
                Log.e(tag, msg)
            }
            val startSmallMove = contentRoot.getLayoutParams() as LinearLayout.LayoutParams

            val height = gestureInsets.top
            activity.unusedCount = height
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                val layoutParams = activity.backButton.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.topMargin = height + activity.getResources()
                    .getDimensionPixelOffset(R.dimen.view_big_small_top)
                activity.backButton.setLayoutParams(layoutParams)
            }
            contentRoot.setLayoutParams(startSmallMove)
            return windowInsets
        }
    }
}
