package app.settings

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import prisatra.exercises.slim.face.yoga.R

/** The right-hand label of the plan tab shows its second page. */
class OkClickListener(private val fragment: ExercisePlanFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1
    }
}
