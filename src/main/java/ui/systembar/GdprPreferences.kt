/*
 * Holds one lazily created SharedPreferences handle for the GDPR preference file, shared across
 * the process.
 */
package ui.systembar

import android.content.Context
import android.content.SharedPreferences

internal class GdprPreferences private constructor() {
    lateinit var prefs: SharedPreferences

    companion object {
    private const val GDPR_PREFERENCE_NAME = "alpha_gdpr_prefs"
     @Volatile
     private var instance: GdprPreferences? = null

        fun getInstance(context: Context): GdprPreferences {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside stops two threads from both creating it.
            return instance ?: synchronized(this) {
                instance ?: run {
                    val applicationContext = context.applicationContext
                    GdprPreferences().let {
                        // prefs is assigned before instance is published, so a thread that sees
                        // instance never meets an uninitialized lateinit.
                        val preferences =
                            applicationContext.getSharedPreferences(
                                GDPR_PREFERENCE_NAME,
                                Context.MODE_PRIVATE
                            );it.prefs = preferences; instance = it; it
                    }
                }
            }
        }
    }

}
