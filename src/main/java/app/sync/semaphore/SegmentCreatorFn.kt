/*
 * Wraps segment creation as a two-argument function object. invoke turns a numeric id and an
 * optional previous segment into a new SemaphoreSegment, and the companion holds one shared
 * instance of it.
 */
package app.sync.semaphore

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreatorFn(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(id: Any?, prev: Any?): Any? {
        // The casts throw if id is not a Number or if prev is neither null nor a SemaphoreSegment.
        val idValue = (id as Number).toLong()
        val prevSegment = prev as SemaphoreSegment?
        // Only read so that SemaphoreSegments is initialized.
        val segmentSize = SemaphoreSegments.SEGMENT_SIZE
        return SemaphoreSegment(idValue, prevSegment, 0)
    }

    companion object {
        @JvmField
        val segmentCreator = SegmentCreatorFn(
            2, SemaphoreSegments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
