package sessions

import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/** The session subscribers' registry, as [RegisteredSubscribersContinuation] reads it. */
class c_2 {
    /** A subscriber's slot: the lock its registration waits on, and the subscriber once registered. */
    class a_2(@JvmField val mutex: Mutex, @JvmField var subscriber: SessionSubscriber?)
}

/** The registered subscribers by name; suspends through [continuation] until each has registered. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun FirebaseSessionsDependencies.b(continuation: Continuation<Any?>): Any? =
    (suspend { getRegisteredSubscribers() }).startCoroutineUninterceptedOrReturn(continuation)
