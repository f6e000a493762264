package app.date

import kotlin.coroutines.AbstractCoroutineContextElement
import coroutinecontext.CoroutineContextRef
import coroutines.CoroutineExceptionHandlerRef

class ErrorHandler(key: CoroutineContextRef.ContextKey) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandlerRef {
    override fun handleException(exception: Throwable, context: CoroutineContextRef) {
        // Uncaught exceptions are ignored.
    }
}
