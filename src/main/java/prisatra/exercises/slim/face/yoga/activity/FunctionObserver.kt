/*
 * Wraps a function as a LiveData Observer, forwarding every onChanged value to it and comparing
 * equal to any Observer that also implements FunctionAdapter and wraps the same function.
 */
package prisatra.exercises.slim.face.yoga.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] implementation which delegates callbacks to a function.
 */
class FunctionObserver(private val action: (Any?) -> Any?) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = action

    override fun onChanged(t: Any?) {
        action.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped function, matching hashCode, so two wrappers of one
        // function count as the same observer.
        if (other is Observer<*> && other is FunctionAdapter) {
            return action == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }
}
