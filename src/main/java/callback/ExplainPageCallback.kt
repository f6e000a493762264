package callback

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation

/** Marks the dot of the picture that the explanation pager shows (the pager loops over the pictures). */
class ExplainPageCallback(private val activity: GuideActivityExplanation) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        if (tabs.tabCount > 0) tabs.getTabAt(position % tabs.tabCount)?.select()
    }
}
