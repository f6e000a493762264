package functions

/** Turns one value into another. */
interface MapFunction<F, T> {
    fun apply(input: F): T
}
