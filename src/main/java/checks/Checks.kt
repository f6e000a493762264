package checks

/** Checks of the arguments that a caller hands in. */
object Checks {
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }
}
