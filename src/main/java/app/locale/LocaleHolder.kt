/*
 * Keeps a changeable current locale, starting from the device default.
 */
package app.locale

import java.util.Locale

/**
 * 当前使用的Locale
 */
object LocaleHolder {
    var locale: Locale = Locale.getDefault()
}
