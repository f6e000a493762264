package app.date

import kotlinx.coroutines.CoroutineScope

// Runs the block with the given scope as its receiver.
suspend inline fun launchOnMainCoroutine(
    crossinline block: suspend CoroutineScope.() -> Unit,
    scope: CoroutineScope
) {
    block.invoke(scope)
}
