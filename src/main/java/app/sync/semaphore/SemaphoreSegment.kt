package app.sync.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray

/** One segment of a semaphore's waiting queue: [SemaphoreSegments.SEGMENT_SIZE] cells, linked to the one before. */
class SemaphoreSegment(@JvmField val id: Long, @JvmField val prev: SemaphoreSegment?, @JvmField var pointers: Int) {
    @JvmField
    val cells = AtomicReferenceArray<Any?>(SemaphoreSegments.SEGMENT_SIZE)
}

object SemaphoreSegments {
    /** Cells per segment. */
    @JvmField
    val SEGMENT_SIZE = 16
}
