/*
 * Turns a language tag into the Locale used for speaking, falling back to the app's current
 * language when no tag is given; supportedLocales holds each supported language's locale.
 */
package app.speech2

import android.content.Context
import app.language.MultiLanguageUtil
import app.language.SupportedLanguages
import java.util.Locale

/**
 * 朗读语言
 */
object LocaleResolver {

    val supportedLocales: List<Locale> = SupportedLanguages.allLanguages.map { it.locale }

    // lang是"en"或"en_US"形式；为空时用应用当前选择的语言
    @JvmStatic
    fun resolve(context: Context, lang: String?): Locale {
        if (lang.isNullOrEmpty()) return MultiLanguageUtil.getCurSelLanguage(context).locale
        // Splitting on both '_' and '-' makes "en-US" read like "en_US"; parts after the second
        // are dropped.
        val parts = lang.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }
}
