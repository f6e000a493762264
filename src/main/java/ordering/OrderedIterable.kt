package ordering

/** A collection that keeps its elements in the order of a comparator. */
interface OrderedIterable<T> : Iterable<T> {
    fun comparator(): Comparator<in T>
}
