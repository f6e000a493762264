package app.workout

/** Where listeners register and unregister. */
interface ListenerRegistry {
    fun addListener(listener: StartableListener)

    fun removeListener(listener: StartableListener)
}
