package app.pool

import androidx.core.util.Pools

/**
 * A simple synchronized pool of objects.
 *
 * @param T The pooled type
 */
internal class SynchronizedPool<T : Any>(maxPoolSize: Int) :
    Pools.SimplePool<T>(maxPoolSize) {
    private val lock = Any()
    /**
     * SimplePool is not thread-safe, so acquire and release share one lock and cannot interleave.
     */
    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }

    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }
}
