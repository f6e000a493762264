package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** Makes the scopes that the app's coroutines run in. */
object CoroutineContexts {
    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = scope(context)
}
