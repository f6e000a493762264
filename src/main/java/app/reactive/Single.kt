package app.reactive

/** The resource downloads' one-value source: RxJava's Single. */
typealias Single<T> = io.reactivex.Single<T>
