package app.reactive.single

/** A Single of one given value. */
typealias JustSingle<T> = io.reactivex.internal.operators.single.SingleJust<T>

/** A Single that maps its source's value to the Single that gives the result. */
typealias FlatMapSingle<T, R> = io.reactivex.internal.operators.single.SingleFlatMap<T, R>

/** A Single that hands its source's result on on the given scheduler. */
typealias ObserveOnSingle<T> = io.reactivex.internal.operators.single.SingleObserveOn<T>

/** A Single that subscribes to its source on the given scheduler. */
typealias SubscribeOnSingle<T> = io.reactivex.internal.operators.single.SingleSubscribeOn<T>

/** A Single that runs the given action once its source has ended. */
typealias DoFinallySingle<T> = io.reactivex.internal.operators.single.SingleDoFinally<T>
