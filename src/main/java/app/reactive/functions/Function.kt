package app.reactive.functions

/** A step that maps one value to another: RxJava's Function. */
typealias Function<T, R> = io.reactivex.functions.Function<T, R>
