package app.factory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callback.CustomCourseViewModel

/**
 * Creates a screen's view model on first use (LazyFactory.create): the fragment's
 * CustomCourseViewModel.
 */
class ViewModelInitializer(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ViewModelProvider(target as Fragment).get(CustomCourseViewModel::class.java)
}
