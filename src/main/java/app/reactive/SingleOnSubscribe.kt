package app.reactive

import app.reactive.single.CreateSingle

/** The work of a [CreateSingle]: it is run for each subscriber and ends through the given emitter. */
fun interface SingleOnSubscribe<T> {
    fun subscribe(emitter: CreateSingle.Emitter<T>)
}
