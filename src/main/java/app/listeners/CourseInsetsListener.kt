package app.listeners

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

/** Keeps the course cover's content below the status bar while the course screen is alive. */
class CourseInsetsListener(val view: View, val activity: CourseActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        if (!activity.isFinishing && !activity.isDestroyed) {
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
        return insets
    }
}
