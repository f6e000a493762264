package app.sync.semaphore

import kotlin.jvm.internal.Lambda

/**
 * Cancellation callback. Releases the semaphore without a value.
 */
class ReleaseOnCancel(
    @JvmField val semaphore: SuspendSemaphore,
    @JvmField val waiter: SuspendSemaphore.Waiter
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        semaphore.release(null)
    }
}
