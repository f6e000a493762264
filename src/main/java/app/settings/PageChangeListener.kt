package app.settings

import androidx.viewpager2.widget.ViewPager2

/** Keeps the plan tab's selected page and reports the page that is shown. */
class PageChangeListener(private val fragment: ExercisePlanFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.tabIndex = position
        fragment.updateCurrentFragment()
    }
}
