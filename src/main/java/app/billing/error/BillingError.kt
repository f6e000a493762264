package app.billing.error

/** A failed purchase step, told by its message. */
class BillingError(val msg: String) {
    override fun toString(): String = "BillingError(msg=$msg)"
}
