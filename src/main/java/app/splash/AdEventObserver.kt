package app.splash

import androidx.lifecycle.Observer

/**
 * Heard on the splash loader's event key: an ad that a slot showed has closed, so the loader's wait
 * ends and the start goes on.
 */
class AdEventObserver(private val loader: SplashLoader) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        loader.handler?.removeMessages(101)
        loader.listener?.markCourseCompleted()
    }
}
