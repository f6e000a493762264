package parser

/** A check of parsed data that failed. */
class ParseError(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    companion object {
        @JvmStatic
        fun create(cause: Throwable?, message: String?): ParseError = ParseError(message, cause)
    }
}
