package app.reactive.observers

/** A Single's observer that hands its value or its error to the given consumers. */
typealias ConsumerObserver<T> = io.reactivex.internal.observers.ConsumerSingleObserver<T>
