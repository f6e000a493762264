/*
 * Puts the user's chosen language back into a context's resources when their first locale differs,
 * so strings looked up afterwards come in that language.
 */
package app.locale

import android.content.Context
import app.language.MultiLanguageUtil

/**
 * 语言检查
 * 页面资源的语言与用户选择的语言不同时，改回选择的语言
 */
object LocaleChecker {

    @JvmStatic
    fun check(context: Context) {
        val selected = MultiLanguageUtil.getCurSelLanguage(context).locale
        val resources = context.resources
        val configuration = resources.configuration
        // Only the first locale is compared, and an equal one leaves the configuration as it is.
        if (configuration.locales.get(0) != selected) {
            configuration.setLocale(selected)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
