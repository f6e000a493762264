package adapter

/** The base of a native card ad source, named by mediationName. */
abstract class NativeCardMediation : AdMediation() {
    abstract fun mediationName(): String
}
