package failure

/** A failure that a resolver can resolve. */
class ResolvableFailure(message: String? = null) : Exception(message)
