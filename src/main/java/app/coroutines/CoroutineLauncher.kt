package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the app's coroutines: launch and launchAsync in a scope (a null context adds nothing to
 * the scope's own), or launch(block) on the calling thread until the block is done.
 */
object CoroutineLauncher {

    /** flags is kept for the callers' form and changes nothing. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Any?,
        flags: Int
    ): Job = scope.launchIn(context ?: EmptyCoroutineContext) { block() }

    @JvmStatic
    fun launchAsync(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Any?,
        flags: Int
    ): Deferred<Any?> = scope.async(context ?: EmptyCoroutineContext) { block() }

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Any?): Any? = runBlocking { block() }
}
