/*
 * Resolves which app language is in effect and applies it to Android Contexts. The selection key
 * lives in the single LanguageConfig from getConfig, and an empty key means follow the locale
 * named by the system_language string resource. resolveSystemLocale turns the key into a Locale
 * and records it in currentLocale. attachBaseContext and setSelLanguage put that Locale into a
 * Configuration. getCurSelLanguage maps the selection back onto an entry of the configured list,
 * falling back to SupportedLanguages.defaultLanguage, and isRtlLanguage and shouldUseCustomFont
 * answer from that entry's locale.
 */
package app.language

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import android.text.TextUtils
import android.util.Log
import java.util.Locale

object MultiLanguageUtil {
    val configHolder = lazy { LanguageConfig() }

    /**
     * Starts as the first locale of the default LocaleList and is replaced on every
     * resolveSystemLocale call.
     */
    var currentLocale: Locale = LocaleList.getDefault().get(0)
    /**
     * 返回应用了当前语言配置的 Context
     */
    @JvmStatic
    fun attachBaseContext(context: Context): Context {
        // Stays the incoming context if the resolved locale has no language or anything throws.
        var result: Context = context
        Log.d(
            "MultiLanguageUtil",
            "attachBaseContext curSel: ${getConfig().selectedLanguage}"
        )
        try {
            val current = resolveSystemLocale(context)
            // An empty language comes, for example, from a system string such as "_US", which
            // splits into "" and "US"; then the context is returned as is.
            if (!TextUtils.isEmpty(current.language)) {
                val configuration: Configuration = context.getResources().getConfiguration()
                configuration.setLocale(current)
                result = context.createConfigurationContext(configuration)
            } else {
                Log.d(
                    "MultiLanguageUtil",
                    "createConfigurationResources set current language：" + current.language + "_" + current.country
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun findLanguage(lanCountry: String): Language? {
        val list = getConfig().languages
        return Iterable { list
            .iterator() }.firstOrNull { it.lanCountry == lanCountry }
    }


    /**
     * 语言选项 一次情况 ：用户在APP内没有选择语言时 获取对应system language
     */
    private fun resolveSystemLocale(context: Context): Locale {
        // A stored key that matches a configured entry wins; otherwise the system_language string
        // resource decides.
        val language = findLanguage(getConfig().selectedLanguage)
        val curLan: String
        val curCountry: String
        val locale: Locale
        if (language != null) {
            locale = language.locale;
        } else {
            var systemLan =
                (context.getApplicationContext() ?: context).getString(R.string.system_language)
            // For example, "pt_BR" becomes Locale("pt", "BR"); if there are more parts, only the
            // first two are used.
            if (systemLan.contains("_", false)) {
                val result = systemLan.split("_")
                curLan = result.get(0)
                curCountry = result.get(1)
            } else {
                // Without an underscore the whole string is the language, with "en" when it is
                // empty, and no country.
                curLan = if (TextUtils.isEmpty(systemLan)) "en" else systemLan
                curCountry = ""
            }
            Log.d("MultiLanguageUtil", "sys select result language_country:$curLan" + "_" + curCountry)

            locale = Locale(curLan, curCountry)
        }
        currentLocale = locale
        return currentLocale
    }


    fun getSelectedIndex(): Int {
        val lanSel = getConfig().selectedLanguage
        // -1 when the key is empty or absent from the list; otherwise an index setSelLanguage
        // accepts.
        val index = getConfig().languages.indexOfFirst { it.lanCountry == lanSel }

        if (index >= 0) return index
        return -1
    }

    fun getCurSelLanguage(context: Context): Language {
        val lanSel = getConfig().selectedLanguage
        Log.d("MultiLanguageUtil", "getCurSelLanguage lanSel = $lanSel")
        var curSelLanguage = findLanguage(lanSel)

        if (curSelLanguage == null) {
            curSelLanguage = SupportedLanguages.defaultLanguage
        }

        // An empty key means follow the system: the resolved locale must match an entry's language
        // and country exactly, e.g. Locale("pt", "BR") matches an entry with that locale but not a
        // plain "pt" one; with no match, the default language is returned.
        if (lanSel == "") {
            Log.d(
                "MultiLanguageUtil",
                "getCurSelLanguage follow system language,please check it"
            )
            val current = resolveSystemLocale(context)
            val result = getConfig().languages.firstOrNull {
                current.language == it.locale.language && current.country == it.locale.country
            }
            if (result != null) {
                Log.d(
                    "MultiLanguageUtil",
                    "findLanguageByLocal local:" + current.language + "_" + current.country + ",result:" + result.name
                )
            }
            return result ?: curSelLanguage
        }

        return curSelLanguage
    }

    fun setSelLanguage(index: Int, context: Context) {
        if (index < 0 || index >= getConfig().languages.size) {
            Log.e("MultiLanguageUtil", "setSelLanguage index=$index illegal index！")
            return
        }

        val lanSel = if (index in 0..getConfig().languages.size) {
            getConfig().languages[index].lanCountry
        } else {
            ""
        }


        // saveLanguage swallows its own failures, so the in-memory key changes even if persisting
        // fails.
        LanguagePrefs.saveLanguage(context, lanSel)
        getConfig().selectedLanguage = lanSel
        Log.d("MultiLanguageUtil", "setSelLanguage lanSel=$lanSel")
        // The key was just taken from the list, so resolution finds the first entry with that key
        // and uses its locale.
        val language = resolveSystemLocale(context)

        try {
            val configuration: Configuration = context.resources.configuration
            configuration.setLocale(language)
            val appContext: Context? = context.applicationContext
            appContext?.createConfigurationContext(configuration)
            Log.d(
                "MultiLanguageUtil",
                "setConfiguration lan=" + language.language + ";country=" + language.country
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * lazy creates one LanguageConfig on first use, synchronized by default, and every later call
     * returns it.
     */
    fun getConfig(): LanguageConfig = configHolder.value

    @JvmStatic
    fun isRtl(context: Context): Boolean = isRtlLanguage(context)

    @JvmStatic
    fun isRtlLanguage(context: Context):Boolean{
        // Lowercasing with Locale.ENGLISH keeps the comparison independent of the default locale;
        // both "iw" and "he" are listed for Hebrew.
        return when (getCurSelLanguage(context).locale.language.lowercase(Locale.ENGLISH)){
            "iw", "he","fa","ji","ar","ur","yi" -> true
            else -> {
                false
            }
        }
    }

    /** The app's own fonts hold Latin letters only: they are used where the language is written in them. */
    fun shouldUseCustomFont(context: Context): Boolean {
        val locale = getCurSelLanguage(context).locale
        // The language's name in its own language decides, e.g. French gives "français" (Latin,
        // true) and Russian "русский" (Cyrillic, false); an empty name gives false.
        val name = locale.getDisplayLanguage(locale)
        return name.isNotEmpty() && Character.UnicodeScript.of(name.codePointAt(0)) == Character.UnicodeScript.LATIN
    }
}
