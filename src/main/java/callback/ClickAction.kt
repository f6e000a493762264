package callback

/** A one-argument action that answers with a result, such as whether resources are in dark mode. */
fun interface ClickAction<P, R> {
    fun invoke(value: P): R
}
