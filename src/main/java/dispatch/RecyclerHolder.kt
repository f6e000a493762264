package dispatch

// Hands itself to its callback when DelayedInitRunnable runs it, unless it was released first.
class RecyclerHolder(@JvmField val callback: Callback) {
    @JvmField
    var released = false

    fun interface Callback {
        fun onDispatch(holder: RecyclerHolder)
    }
}
