package app.date

import coroutines.CoroutineScopeRef

// Runs the block with the given scope as its receiver.
suspend inline fun launchOnMainCoroutine(
    crossinline block: suspend CoroutineScopeRef.() -> Unit,
    scope: CoroutineScopeRef
) {
    block.invoke(scope)
}
