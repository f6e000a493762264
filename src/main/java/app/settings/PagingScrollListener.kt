package app.settings

import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(val fragment : CustomPlanFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView : RecyclerView, dx : Int, dy : Int) {
        if (fragment.planList != null) {
            if (fragment.planList !!.computeVerticalScrollExtent() + fragment.planList !!.computeVerticalScrollOffset() >= fragment.planList !!.computeVerticalScrollRange()) {
                if (fragment.viewModel.hasMore) {
                    fragment.viewModel.loadNextPage(fragment.planItems)
                }
            }
        }
    }
}
