package Ta

import kotlin.coroutines.CoroutineContext

/** A screen that keeps the coroutine context its work runs in. */
interface ComponentHolder {
    val component: CoroutineContext
}
