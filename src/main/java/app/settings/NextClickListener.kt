package app.settings

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import prisatra.exercises.slim.face.yoga.R

/** The plan tab's next button moves to the following page, the last one staying put. */
class NextClickListener(private val fragment: ExercisePlanFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        val count = pager.adapter?.itemCount ?: 0
        if (pager.currentItem + 1 < count) pager.currentItem = pager.currentItem + 1
    }
}
