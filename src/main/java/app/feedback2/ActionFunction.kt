package app.feedback2

import app.event.NextExerciseEvent
import app.insight.ProgressEntry
import org.greenrobot.eventbus.EventBus

/**
 * index picks the behaviour. 0 posts NextExerciseEvent, 1 and 2 return constants, and any other
 * index formats a ProgressEntry receiver.
 */
class ActionFunction(val index: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        return when (index) {
            0 -> {
                EventBus.getDefault().post(NextExerciseEvent())
                Unit
            }
            1 -> {
                Unit
            }
            2 -> {
                false
            }
            else -> {
                // Writes "key":value with the key quoted and the value unquoted; a
                // non-ProgressEntry receiver throws ClassCastException.
                val entry = receiver as ProgressEntry
                "\"" + entry.key + "\":" + entry.value
            }
        }
    }
}
