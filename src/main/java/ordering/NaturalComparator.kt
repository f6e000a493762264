package ordering

/** Orders comparable values by their natural order. */
class NaturalComparator private constructor() : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    companion object {
        @JvmField
        val INSTANCE = NaturalComparator()
    }
}
