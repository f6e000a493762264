/*
 * Defines a fixed set of languages, each pairing a display name, a lanCountry key and a
 * java.util.Locale. In MultiLanguageUtil the key is what gets stored and looked up by exact string
 * match. The Locale is what gets put into a Configuration and compared, by language and country,
 * against a locale resolved from the system. defaultLanguage is the entry getCurSelLanguage
 * returns when a stored key or a system locale matches nothing.
 */
package app.language

import java.util.Locale

/**
 * Both properties are built once, when the object is first accessed, and shared from then on.
 */
object SupportedLanguages {
    /**
     * English with Locale.ENGLISH, which has no country. A system "en_US" matches no entry by
     * language and country, yet still ends up here through getCurSelLanguage's fallback.
     */
    val defaultLanguage = Language(
        name = "English",
        lanCountry = "en",
        locale = Locale.ENGLISH
    )

    /**
     * A mutable ArrayList that starts with defaultLanguage. Keys are a bare language code or, for
     * regional variants, the code plus "-r" and a region, as in "pt-rBR", and are matched as whole
     * strings, so "pt" and "pt-rBR" are distinct. Entries whose Locale carries a country, such as
     * es-MX, pt-BR, pt-PT, zh-CN, zh-TW, th-TH and Locale("in", "ID") under the key "in", match a
     * system locale only with that country too: "th_TH" finds Thai, "th" alone does not. The ar,
     * fa, ur and iw entries are the ones isRtlLanguage answers true for.
     */
    val allLanguages = arrayListOf<Language>(
        defaultLanguage,
        Language(
            name = "Français",
            lanCountry = "fr",
            locale = Locale("fr")
        ),
        Language(
            name = "Italiano",
            lanCountry = "it",
            locale = Locale("it")
        ),
        Language(
            name = "Deutsch",
            lanCountry = "de",
            locale = Locale("de")
        ),
        Language(
            name = "Español",
            lanCountry = "es",
            locale = Locale("es")
        ),
        Language(
            name = "Español (México)",
            lanCountry = "es-rMX",
            locale = Locale("es", "MX")
        ),
        Language(
            name = "Русский",
            lanCountry = "ru",
            locale = Locale("ru")
        ),
        Language(
            name = "Português",
            lanCountry = "pt",
            locale = Locale("pt")
        ),
        Language(
            name = "Português (Brasil)",
            lanCountry = "pt-rBR",
            locale = Locale("pt", "BR")
        ),
        Language(
            name = "Nederlands",
            lanCountry = "nl",
            locale = Locale("nl")
        ),
        Language(
            name = "Svenska",
            lanCountry = "sv",
            locale = Locale("sv")
        ),
        Language(
            name = "Polski",
            lanCountry = "pl",
            locale = Locale("pl")
        ),
        Language(
            name = "日本語",
            lanCountry = "ja",
            locale = Locale("ja")
        ),
        Language(
            name = "한국어",
            lanCountry = "ko",
            locale = Locale("ko")
        ),
        Language(
            name = "Türkçe",
            lanCountry = "tr",
            locale = Locale("tr")
        ),
        Language(
            name = "Dansk",
            lanCountry = "da",
            locale = Locale("da")
        ),
        Language(
            name = "العربية",
            lanCountry = "ar",
            locale = Locale("ar")
        ),
        Language(
            name = "Indonesia",
            lanCountry = "in",
            locale = Locale("in", "ID")
        ),
        Language(
            name = "فارسی",
            lanCountry = "fa",
            locale = Locale("fa")
        ),
        Language(
            name = "简体中文",
            lanCountry = "zh-rCN",
            locale = Locale.SIMPLIFIED_CHINESE
        ),
        Language(
            name = "繁體中文",
            lanCountry = "zh-rTW",
            locale = Locale.TAIWAN
        ),
        Language(
            name = "Latvian",
            lanCountry = "lv",
            locale = Locale("lv")
        ),
        Language(
            name = "Melayu",
            lanCountry = "ms",
            locale = Locale("ms")
        ),
        Language(
            name = "Việt",
            lanCountry = "vi",
            locale = Locale("vi")
        ),
        Language(
            name = "ภาษาไทย",
            lanCountry = "th",
            locale = Locale("th", "TH")
        ),
        Language(
            name = "Український",
            lanCountry = "uk",
            locale = Locale("uk")
        ),
        Language(
            name = "Български",
            lanCountry = "bg",
            locale = Locale("bg")
        ),
        Language(
            name = "Čeština",
            lanCountry = "cs",
            locale = Locale("cs")
        ),
        Language(
            name = "Eλληνικά",
            lanCountry = "el",
            locale = Locale("el")
        ),
        Language(
            name = "हिंदी",
            lanCountry = "hi",
            locale = Locale("hi")
        ),
        Language(
            name = "Hrvatski",
            lanCountry = "hr",
            locale = Locale("hr")
        ),
        Language(
            name = "Magyar",
            lanCountry = "hu",
            locale = Locale("hu")
        ),
        Language(
            name = "Român",
            lanCountry = "ro",
            locale = Locale("ro")
        ),
        Language(
            name = "Српски",
            lanCountry = "sr",
            locale = Locale("sr")
        ),
        Language(
            name = "עברית",
            lanCountry = "iw",
            locale = Locale("iw")
        ),
        Language(
            name = "Norsk",
            lanCountry = "nb",
            locale = Locale("nb")
        ),
        Language(
            name = "Português (Portugal)",
            lanCountry = "pt-rPT",
            locale = Locale("pt", "PT")
        ),
        Language(
            name = "Suomi",
            lanCountry = "fi",
            locale = Locale("fi")
        ),
        Language(
            name = "македонски јазик",
            lanCountry = "mk",
            locale = Locale("mk")
        ),
        Language(
            name = "slovenčina",
            lanCountry = "sk",
            locale = Locale("sk")
        ),
        Language(
            name = "shqiptare",
            lanCountry = "sq",
            locale = Locale("sq")
        ),
        Language(
            name = "اردو",
            lanCountry = "ur",
            locale = Locale("ur")
        ),
    )
}
