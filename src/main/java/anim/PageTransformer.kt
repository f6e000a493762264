package anim

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** Shrinks the pages beside the centred one of the plan carousel, whose padding shows their edges. */
class PageTransformer(private val background: View, private val recyclerView: RecyclerView) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.scaleY = 1f - 0.1f * Math.min(Math.abs(position), 1f)
    }
}
