package app.sync.semaphore

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * A lock that suspends: [suspendOn] takes it, or waits until the holder calls [release], which hands
 * it and its value to the first waiter, or frees it when nobody waits.
 */
class SuspendSemaphore : Suspender {
    @Volatile
    @JvmField
    var owner: Any? = NoOwnerHolder.NO_OWNER
    private val waiters = ArrayDeque<Waiter>()
    private var locked = false

    /** A coroutine waiting for the lock. */
    class Waiter(@JvmField val continuation: Continuation<Any?>)

    override suspend fun suspendOn(): Any? = suspendCoroutine { continuation ->
        val free = synchronized(waiters) {
            if (locked) {
                waiters.addLast(Waiter(continuation))
                false
            } else {
                locked = true
                true
            }
        }
        if (free) continuation.resume(null)
    }

    override fun release(value: Any?) {
        val next = synchronized(waiters) {
            waiters.removeFirstOrNull().also { if (it == null) locked = false }
        }
        if (next == null) _owner.set(this, NoOwnerHolder.NO_OWNER) else next.continuation.resume(value)
    }

    companion object {
        @JvmField
        val _owner: AtomicReferenceFieldUpdater<SuspendSemaphore, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(SuspendSemaphore::class.java, Any::class.java, "owner")
    }
}
