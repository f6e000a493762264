package prefs

import android.content.Context

/** The application context that preference helpers read through. */
object PrefContext {
    @JvmField
    var context: Context? = null
}
