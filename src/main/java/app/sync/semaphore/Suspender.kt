package app.sync.semaphore

interface Suspender {
    /**
     * Suspending entry point.
     */
    suspend fun suspendOn(): Any?

    /**
     * Releases with the provided [value].
     */
    fun release(value: Any?)
}
