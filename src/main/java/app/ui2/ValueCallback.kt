/*
 * A functional interface, so a lambda can receive one value of type T.
 */
package app.ui2

fun interface ValueCallback<T> {
    fun accept(t: T)
}
