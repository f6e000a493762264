package app.language

import java.util.Locale

/**
 * 可选语言：显示名、保存的lanCountry代码和对应的Locale
 */
data class Language(val name: String, val lanCountry: String, val locale: Locale)
