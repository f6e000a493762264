package app.dispatch

/** Codec choice: a provider scores each codec, the higher the better. */
class CodecUtil private constructor() {
    fun interface ScoreProvider<T> {
        fun getScore(codecInfo: T): Int
    }
}
