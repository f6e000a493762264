package app.sync.semaphore

import kotlin.jvm.internal.Lambda

/**
 * Cancellation callback. Clears the owner, then releases the semaphore.
 */
class ResetOnCancel(
    @JvmField val semaphore: SuspendSemaphore,
    @JvmField val waiter: SuspendSemaphore.Waiter
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        SuspendSemaphore._owner.set(semaphore, null)

        semaphore.release(null)
    }
}
