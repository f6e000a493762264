package model

/** One price option of a purchase page: months count, price, line below it, badge text, and whether it is chosen. */
class PriceItem(
    @JvmField val count: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val badge: String,
    @JvmField val hasBadge: Boolean,
    @JvmField var selected: Boolean
)
