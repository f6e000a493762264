package app.calendar

import android.content.Context
import android.view.View

/**
 * Base of the home screen's sections: holds the section's view and, once the section is built
 * (posted to the view, so that a subclass's own fields are set first), binds its views, sets them
 * up, fills its list and sets its listeners.
 */
open class BaseHolder(val view: View) {
    val itemView: View
        get() = view

    val context: Context
        get() = view.context

    init {
        view.post {
            bindViews()
            setupViews()
            setupList()
            setListeners()
        }
    }

    open fun bindViews() {}

    open fun setupViews() {}

    open fun setupList() {}

    open fun setListeners() {}
}
