package app.select

/** Told when a reason is picked or dropped. */
fun interface SelectionCallback {
    operator fun invoke()
}
