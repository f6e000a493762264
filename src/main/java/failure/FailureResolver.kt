package failure

/** Resolves a failure into a result. */
interface FailureResolver {
    fun resolve(failure: ResolvableFailure?): Any
}
