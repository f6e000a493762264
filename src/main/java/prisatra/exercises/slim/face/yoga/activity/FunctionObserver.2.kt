package prisatra.exercises.slim.face.yoga.activity

import app.listeners.DispatchingCallback
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] implementation which delegates callbacks to a function.
 */
class FunctionObserver(
    val callback: DispatchingCallback
) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = callback

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == other.functionDelegate
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
