package app.configure

import android.content.Context
import app.language.MultiLanguageUtil

/** Puts the app's chosen language on a context's resources, in place, before a dialog inflates its views. */
object ContextConfigurer {
    @JvmStatic
    fun configure(context: Context) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(MultiLanguageUtil.getCurSelLanguage(context).locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
