package app.guide

import android.view.View
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityTongue

/**
 * Hides the scroll hint of a guide page once the user scrolls it; kind 0 is the muscle page,
 * any other kind the tongue page.
 */
class ScrollListener(val host: Any, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            0 -> (host as GuideActivityMuscle).arrowLayout.visibility = View.GONE
            else -> (host as GuideActivityTongue).arrowLayout.visibility = View.GONE
        }
    }
}
