package app.factory

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import app.callback.CustomCourseViewModel

/**
 * Creates a screen's view model on first use (LazyFactory.create): the screen's
 * CustomCourseViewModel.
 */
class ViewModelInitializer(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ViewModelProvider(target as ViewModelStoreOwner).get(CustomCourseViewModel::class.java)
}
