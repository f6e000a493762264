/*
 * Fills a BannerDialog's pager. It loads a workout name for each ExploreUtils ID on the IO
 * dispatcher, then returns to the caller's context to build a looping adapter and configure the
 * ViewPager2. The pager starts deep inside a very large page range. The indicator is visible only
 * when there is more than one item.
 */
package app.reminder.dialog

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.reminder.ExploreUtils
import app.dispatch2.WorkoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BannerDialog.loadData() {
    withContext(Dispatchers.IO) {
        for (id in ExploreUtils.getFourthIds()) {
            val name = WorkoutRepository.loadWorkout(id).name
            // Three known IDs get their own drawables; every other ID shares one default drawable.
            val iconRes = when (id) {
                2017L -> 2131231114
                2015L -> 2131231111
                2018L -> 2131231130
                else -> 2131231182
            }
            items.add(UpdateItem(name, iconRes))
        }
    }
    adapter = LoopingTextAdapter(activity, items)
    val vp = pager
    if (vp != null) {
        val child = vp.getChildAt(0)
        if (child is RecyclerView) {
            // Turns off over-scroll effects on ViewPager2's inner RecyclerView, which is its first
            // child.
            child.setOverScrollMode(2)
        }
        vp.registerOnPageChangeCallback(pageChangeListener)
        vp.setAdapter(adapter)
        vp.setOffscreenPageLimit(3)
        val offset = activity.getResources()
            .getDimensionPixelOffset(2131165806)
        vp.setPageTransformer(OffsetPageTransformer(activity, offset))
        // Start in the middle of the looping range, aligned to the first item
        val total = items.size
        val mid = 1073741823
        val r = 1073741823 % total
        // Rounds the midpoint up to a multiple of the item count so the start page lines up with
        // item 0. For example, with 4 items, 1073741823 % 4 is 3, so base becomes 1073741823 + 4 -
        // 3 = 1073741824.
        val base = if (r == 0) mid else mid + total - r
        currentPage = base
        vp.setCurrentItem(base, true)
        handler.postDelayed(dismissRunnable, 200L)
    }
    if (items.size > 1) {
        indicator?.setVisibility(0)
    } else {
        indicator?.setVisibility(8)
    }
    val ind = indicator
    if (ind != null) {
        ind.setTotalCount(items.size)
        pager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
            }
        })
    }
    // The indicator always starts at 0, matching the first item that the start page is aligned to.
    indicator?.setCurrentPosition(0)
}
