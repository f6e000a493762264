package dispatch

import app.callback2.ResultCallback
import app.debug.ui.WorkoutListAdapter
import app.debug.ui.holder.WorkoutViewHolder

/**
 * Hands a result read off the main thread to the screen that asked for it; kind picks the screen.
 */
class UiRunnable(
    val target: Any,
    val first: ResultCallback,
    val value: Any?,
    val second: ResultCallback,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // A custom workout's stored name becomes its history row's title.
            1 -> {
                val name = value as String? ?: return
                val holder = first as WorkoutViewHolder
                holder.title.text = name
                (target as WorkoutListAdapter).setTextGravity(second as WorkoutViewHolder, name)
            }
        }
    }
}
