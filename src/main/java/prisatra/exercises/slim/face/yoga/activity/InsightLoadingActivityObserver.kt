/*
 * Adapts a DispatchingCallback into an Observer so that InsightLoadingActivity can subscribe it to
 * its event channel, and forwards every changed value to the callback. Equality and hashCode
 * follow the wrapped callback, so two wrappers around the same callback count as one observer.
 */
package prisatra.exercises.slim.face.yoga.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.listeners.DispatchingCallback
import app.workout.WorkoutUtils

class InsightLoadingActivityObserver(private val callback: DispatchingCallback) : Observer<Any?>, FunctionAdapter {
    init {
        WorkoutUtils.decodeToUtf8("", "")
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

    override fun equals(obj: Any?): Boolean {
        val equals =
            (obj is Observer<*>) && obj is FunctionAdapter
        if (equals) {
            return callback == (obj as FunctionAdapter).getFunctionDelegate()
        }
        return equals
    }

    override fun hashCode(): Int = callback.hashCode()
}
