package transform

/** Maps an input to its output. */
interface Mapper<F, T> {
    fun apply(input: F): T
}
