/*
 * Wraps a function as an Observer and passes every changed value to it. equals compares the
 * function delegate of any other Observer that is also a FunctionAdapter, and hashCode uses the
 * same function, so wrappers of one function compare equal.
 */
package prisatra.exercises.slim.face.yoga.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import app.workout.WorkoutUtils

class MainActivityObserver(private val clickAction: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    init {
        WorkoutUtils.decodeToUtf8("", "")
    }

    override fun getFunctionDelegate(): Function<*> = clickAction

    override fun onChanged(t: Any?) {
        clickAction.invoke(t)
    }

    override fun equals(obj: Any?): Boolean {
        val equals =
            (obj is Observer<*>) && obj is FunctionAdapter
        if (equals) {
            return clickAction == (obj as FunctionAdapter).getFunctionDelegate()
        }
        return equals
    }

    override fun hashCode(): Int = clickAction.hashCode()
}
