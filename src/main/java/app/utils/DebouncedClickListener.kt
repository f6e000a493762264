package app.utils

class DebouncedClickListener (private val action: (Any) -> Unit) : ViewClickListener() {
    init {
        // Taps closer than 600 ms apart are dropped.
        debounceInterval = 600L
    }
}
