package resource

import app.language.MultiLanguageUtil

/** Which texts of the explore data are read: those of the app's language. */
object ResourceHashes {
    @JvmStatic
    fun getHashes(): String = MultiLanguageUtil.currentLocale.language
}
