package events

/** Told of the events of a source and of a target. */
interface EventCallback {
    fun onSourceEvent(source: EventSource?, stamp: Int, period: Int, loopSpread: Int, nanos: String?)

    fun onTargetEvent(target: EventTarget?, ord: Int, line: Int, end: String?)
}
