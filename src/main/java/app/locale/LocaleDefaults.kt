/*
 * Holds the device's locale as read when this object first loads.
 */
package app.locale

import java.util.Locale

/**
 * 默认Locale
 */
object LocaleDefaults {
    @JvmField
    val DEFAULT: Locale = Locale.getDefault()
}
