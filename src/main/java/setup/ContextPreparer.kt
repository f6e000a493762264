package setup

import android.content.Context
import app.language.MultiLanguageUtil

/** Lays a dialog's context out in the direction of the app's language (right to left for Arabic, Hebrew…). */
object ContextPreparer {
    @JvmStatic
    fun prepare(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLayoutDirection(MultiLanguageUtil.currentLocale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
