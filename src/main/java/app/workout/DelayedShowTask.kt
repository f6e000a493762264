package app.workout

/** Work that is shown later: told when its host starts and stops. */
interface DelayedShowTask {
    fun onStart()

    fun onStop()
}
