package app.reactive.single

import app.reactive.SingleOnSubscribe
import app.report.ReportUploadResult
import app.tasks.DownloadTasks
import io.reactivex.SingleEmitter
import io.reactivex.SingleObserver

/** A Single whose value comes from [source]; RxJava's Single.create does the work. */
class CreateSingle<T>(source: SingleOnSubscribe<T>) : io.reactivex.Single<T>() {
    private val created = io.reactivex.Single.create<T> { emitter -> source.subscribe(Emitter(emitter)) }

    override fun subscribeActual(observer: SingleObserver<in T>) {
        created.subscribe(observer)
    }

    /** The emitter handed to the source; as a download's callback, its result is the Single's value. */
    class Emitter<T>(emitter: SingleEmitter<T>) : SingleEmitter<T> by emitter, DownloadTasks.Callback {
        @Suppress("UNCHECKED_CAST")
        override fun onResult(result: ReportUploadResult) = onSuccess(result as (T & Any))
    }
}
