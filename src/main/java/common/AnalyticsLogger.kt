package common

/**
 * List helper of the media timeline code.
 */
object AnalyticsLogger {
    /** The list's last element; an empty list throws NoSuchElementException. */
    @JvmStatic
    fun last(list: List<*>): Any? = list.last()
}
