package refresh

import android.content.Context
import app.language.MultiLanguageUtil

/**
 * Keeps a context in the app's current language, made anew by update when the app starts and when
 * its configuration changes.
 */
class ContextRefresher private constructor() {
    var context: Context? = null
        private set

    fun update(context: Context) {
        this.context = MultiLanguageUtil.attachBaseContext(context)
    }

    companion object {
        private val instance = ContextRefresher()

        @JvmStatic
        fun getInstance(): ContextRefresher = instance
    }
}
