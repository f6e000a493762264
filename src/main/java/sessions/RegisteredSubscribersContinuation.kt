/*
 * Holds the state of a suspended coroutine in FirebaseSessionsDependencies. Its fields keep the
 * values that must survive suspension, and invokeSuspend resumes by passing this object back into
 * owner.b.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
package sessions

import app.sync.semaphore.Suspender
import sessions.c_2
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RegisteredSubscribersContinuation(
    val owner: FirebaseSessionsDependencies,
    completion: ContinuationImpl?
) :
    ContinuationImpl(completion) {

    var subscribers: Map<*, *>? = null
    var iterator: Iterator<*>? = null
    var subscriber: c_2.a_2? = null
    var config: Suspender? = null
    var subscribersById: Map<*, *>? = null
    var tempState: Any? = null
    var result: Any? = null
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of stateLabel and leaves its lower bits unchanged before control
        // returns to owner.b.
        stateLabel = stateLabel or Int.MIN_VALUE
        return owner.b(this)
    }
}
