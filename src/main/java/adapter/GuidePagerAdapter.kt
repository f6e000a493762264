/*
 * Feeds ViewPager2 with full-size image pages built in code as bare ImageViews; binding only swaps
 * the image resource.
 */
package adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import model.GuideModel

/**
 * 引导页ViewPager2的适配器
 * 循环显示：页数取Int.MAX_VALUE，第position页显示第position % 页数张图片；pageCount为0时显示全部图片
 */
class GuidePagerAdapter(private val model: GuideModel, private val pageCount: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With Int.MAX_VALUE pages the user can keep swiping, and the shown image comes from the
     * position modulo the count.
     */
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // pageCount caps how many images cycle. For example, pageCount 3 with 5 items gives size
        // 3, so position 7 shows item 1. An empty item list gives size 0, and the modulo then
        // throws ArithmeticException.
        val size = if (pageCount > 0) minOf(pageCount, model.items.size) else model.items.size
        (holder.itemView as ImageView).setImageResource(model.items[position % size])
    }
}
