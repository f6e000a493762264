package app.guide

import android.view.View
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityTongue

/**
 * Scroll handler of the guide pages with a scroll hint; 0 hides the muscle page's arrows and any
 * other kind the tongue page's.
 */
class ScrollListener(val host: ActivityRef, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> (host as GuideActivityMuscle).arrowLayout.visibility = View.GONE
            else -> (host as GuideActivityTongue).arrowLayout.visibility = View.GONE
        }
    }
}
