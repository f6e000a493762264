/*
 * Holds the language list and the selected key, whose volatile marking makes writes visible across
 * threads.
 */
package app.language

import kotlin.jvm.Volatile

class LanguageConfig {
  val languages: ArrayList<Language> = arrayListOf()

  @Volatile
  var selectedLanguage = ""
}
