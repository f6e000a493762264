package app.callback

import H.d_2
import P.T_2
import P.u_2
import android.os.Build
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity

class ReminderInsetListener(val view: View, val activity: CustomCourseActivity) : u_2 {

    override fun l(v: View, insets: T_2): T_2 {
        val insert: d_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.a.g(135)
        } else {
            insets.a.f(135)
        }
        WorkoutUtils.decodeToUtf8("", "")
            .let {
                val message = "updateParamsWithInsert:view=${v} height=${insert.b} bottom =${insert.d}"
                if (k0_2.b) {
                    Log.e(it, message)
                }
            }

        val params = view.layoutParams ?: throw NullPointerException(WorkoutUtils.decodeToUtf8("", ""))

        val layoutParams = (params as ConstraintLayout.LayoutParams)

        if (!activity.isFinishing && !activity.isDestroyed) {
            layoutParams.topMargin = insert.b + activity.resources.getDimensionPixelOffset(R.dimen.dp_10)
        }
        view.layoutParams = layoutParams

        return insets
    }
}
