package dispatch

/** A period of media that loads and is released when no longer needed. */
interface LoadablePeriod {
    fun release()

    /** Holds a period until it is handed on to be released. */
    class ReleasableHolder(@JvmField val releasable: LoadablePeriod)
}
