package metadata

/** Decodes metadata frames; a predicate picks the frames to decode. */
class FrameDecoder private constructor() {
    fun interface FramePredicate {
        fun evaluate(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean
    }
}
