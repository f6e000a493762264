package dispatch

/** Takes the messages and events of a confirmation, and its reset. */
interface OkClickListener {
    fun onMessage(type: String)

    fun isEnabled(): Boolean

    fun onEvent(event: String)

    fun onReset()
}
