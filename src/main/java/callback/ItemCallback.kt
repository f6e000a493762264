/*
 * Contravariant in T: an ItemCallback<Any> can serve where an ItemCallback<String> is wanted.
 */
package callback

/**
 * 列表项点击回调：位置和该项数据
 */
interface ItemCallback<in T> {
    fun onItemClick(position: Int, item: T)
}
