package app.debug.ui

import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment

/**
 *
 *  Pager adapter creating one fragment per entry of [itemIds].
 */
class WorkoutPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    lateinit var fragmentsByPosition: ArrayMap<Int, BaseFragment>
    lateinit var itemIds: ArrayList<Long>

    override fun createFragment(position: Int): BaseFragment {
        val studioType = itemIds[position].toInt()
        return DefaultWorkoutFragment.create(studioType).also { fragmentsByPosition[position] = it }
    }

    override fun getItemCount(): Int {
        return itemIds.size
    }




}
