package enums

/** The entries of an enum class as a list. */
class EnumEntryList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>() {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E = entries[index]
}
