/*
 * On each insets callback, reads a value from the insets and sets the target view's top margin to
 * the `dp68` dimension plus that value. It then asks the result activity to update its views. The
 * insets are returned unchanged.
 */
package app.listeners

import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.datastore.preferences.protobuf.k0_2
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity

class WindowInsetsHandler(
    val view: View,
    val activity: ExerciseResultActivity
) : P.u_2 {

    override fun l(v: View, insets: P.T_2): P.T_2 {
        WorkoutUtils.decodeToUtf8("Mmk7ZAJ3Lm5AZURz", "a7TSjcyW")
        val sdk = Build.VERSION.SDK_INT
        val impl = insets.a
        // API 30 and later read through `g`, older versions through `f`, both with the same mask
        // 135.
        val resolved = if (sdk >= 30) {
            impl.g(135)
        } else {
            impl.f(135)
        }
        // `!!` throws `NullPointerException` when neither call gives a result.
        resolved!!

        val height = resolved.b
        val targetView = this.view
        val tag = WorkoutUtils.decodeToUtf8("AmEgZxV0WTU=", "neDDywjF")
        val message = "updateParamsWithInsert:view=" + v.toString() +
            " height=" + height +
            " bottom =" + resolved.d
        // The message is logged only while `k0_2.b` is true.
        if (k0_2.b) {
            Log.e(tag, message)
        }
        val params = targetView.layoutParams
        // The view's parent must give it `FrameLayout.LayoutParams`, or this cast throws.
        val layoutParams = params as FrameLayout.LayoutParams

        val activity = this.activity
        if (!activity.isFinishing && !activity.isDestroyed) {
            // If `dp68` resolves to 204 px and `height` is 72, `topMargin` becomes 276; a
            // finishing or destroyed activity keeps the old margin and skips `updateViews`.
            layoutParams.topMargin = activity.resources.getDimensionPixelOffset(R.dimen.dp68) + height
            activity.updateViews()
        }

        // Reassigning the params asks the view to lay out again; this happens even when the margin
        // was left unchanged.
        targetView.layoutParams = layoutParams
        return insets
    }
}
