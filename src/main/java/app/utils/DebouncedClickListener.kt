/*
 * Wraps a click action as a ViewClickListener whose debounceIntervalMillis is 600 milliseconds.
 */
package app.utils

class DebouncedClickListener (val action: (Any) -> Unit) : ViewClickListener() {
    init {
        debounceIntervalMillis = 600L
    }
}
