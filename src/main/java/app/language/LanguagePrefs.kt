/*
 * Persists the chosen language key as languageSel in the language_sp preferences, opened through
 * moveToDeviceProtectedStorage; every failure is printed or logged, never thrown.
 */
package app.language

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.utils.moveToDeviceProtectedStorage

object LanguagePrefs {
  fun saveLanguage(context: Context, lanSel: String) {
    try {
      var commited: Boolean? = null
      val pref: SharedPreferences? = try {
        context.moveToDeviceProtectedStorage(
          "language_sp"
        ).getSharedPreferences("language_sp", Context.MODE_PRIVATE)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
      // commit writes synchronously and returns false on failure; a null result means the
      // preferences could not be opened, which was already printed above.
      commited = pref?.edit()?.putString("languageSel", lanSel)?.commit()
      if (commited != null && !commited) {
        Log.e("LanguageSp", "languageSel save fail。lanSel = $lanSel")
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
