package notify

/**
 * Hands an ad's show result on (AmPmChangeAction's other kinds): to the EventBus channel named
 * [eventKey] and to its [listener]; it keeps the last result and is then reset for the next show.
 */
class ResultDispatcher(@JvmField var eventKey: String = "") {

    fun interface Listener {
        fun onResult(result: Boolean)
    }

    @JvmField
    var listener: Listener? = null

    @JvmField
    var lastResult: Boolean = false

    fun reset() {
        listener = null
    }

    companion object {
        const val EVENT_VALUE = "ad_show_result"
    }
}
