package coroutine

import jobstate.FailedResult
import jobstate.JobStates

/** A coroutine that completes once its block and all its child jobs are done. */
class ScopedCoroutine<T> {
    @JvmField
    var pendingChildren: Int = 0

    @JvmField
    var state: Any? = null

    /** Records [proposed] as the final state, or answers WAITING_CHILDREN while children run. */
    fun tryComplete(proposed: Any?): Any? {
        if (pendingChildren > 0) {
            state = proposed
            return JobStates.WAITING_CHILDREN
        }
        state = proposed
        return proposed
    }
}
