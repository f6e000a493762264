package app.workout

/** A listener that starts once it is registered. */
interface StartableListener {
    fun onStart()
}
