package app.sync.semaphore

import kotlin.jvm.internal.Lambda

/**
 * Cancellation callback. Releases the semaphore with the captured value.
 */
class ReleaseWithValue(
    @JvmField val semaphore: SuspendSemaphore,
    @JvmField val value: Any?
) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        semaphore.release(value)
    }
}
