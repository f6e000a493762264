package lists

/**
 * 列表工具
 */
object ListUtils {

    // 第一个元素，空列表返回null
    @JvmStatic
    fun <T> getFirst(list: List<T>): T? = list.firstOrNull()
}
