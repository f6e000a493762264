/*
 * Syncs the exercise plan fragment with the selected pager page. It stores the tab index, updates
 * child opacity and the background, and then refreshes the current fragment.
 */
package app.settings

import android.view.View

import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2

import app.iap.ui.IapHelper

class PagerPageChangeListener(private val fragment: ExercisePlanFragment): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.tabIndex = position
        if (position == 2){
            // On page 2 this hides the second attached child; getChildAt gives null when there are
            // fewer, so nothing changes.
            val child = fragment.recyclerView.getChildAt(fragment.tabIndex - 1)
            child?.alpha = 0F
        }
        else {
            for (child in fragment.recyclerView.children) {
                child.alpha = 1F
            }
        }
        // The background shows only when ads are not removed and mode equals the selected
        // position.
        if (IapHelper.hasRemoveAds())
            fragment.pageBackground.visibility = View.GONE
        else if (fragment.mode == position) fragment.pageBackground.visibility = View.VISIBLE
        else fragment.pageBackground.visibility = View.GONE


        fragment.updateCurrentFragment()
    }
}
