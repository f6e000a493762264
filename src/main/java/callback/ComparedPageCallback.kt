package callback

import androidx.viewpager2.widget.ViewPager2
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityCompared

/** Brings the compared guide's page state up to date each time another page is selected. */
class ComparedPageCallback(private val activity: GuideActivityCompared) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.refreshPageState()
    }
}
