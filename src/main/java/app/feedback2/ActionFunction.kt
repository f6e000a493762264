package app.feedback2

import app.event.NextExerciseEvent
import org.greenrobot.eventbus.EventBus

/**
 * index picks the behaviour. 0 posts NextExerciseEvent, 1 and 2 return constants, and any other
 * index formats a Map.Entry receiver.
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
                // non-Map.Entry receiver throws ClassCastException.
                val entry = receiver as Map.Entry<*, *>
                "\"" + entry.key + "\":" + entry.value
            }
        }
    }
}
