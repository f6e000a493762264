package app.exercise.data

import android.content.Context
import app.language.MultiLanguageUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import exercise.ExerciseVo
import java.io.IOException

/**
 * The exercises, read from the JSON list of the app's language in the language folder of the
 * assets (English when that language has none) and kept once read.
 */
object ExerciseCatalog {
    private val cache = HashMap<String, Map<Int, ExerciseVo>>()

    /** The language of the app, as the data files are named ("en", "fr" …). */
    @JvmStatic
    fun getLocaleCode(): String = MultiLanguageUtil.currentLocale.language

    @JvmStatic
    fun getLanguage(): String = getLocaleCode()

    @JvmStatic
    fun getExercises(context: Context, languageDir: String): Map<Int, ExerciseVo> = loadExercises(context, languageDir)

    @JvmStatic
    fun loadExercises(context: Context, languageDir: String): Map<Int, ExerciseVo> {
        val locale = getLocaleCode()
        val key = languageDir + "/" + locale
        synchronized(cache) {
            cache[key]?.let { return it }
            val json = readAsset(context, key) ?: readAsset(context, "$languageDir/en")
            val exercises = parseExercises(context, json)
            cache[key] = exercises
            return exercises
        }
    }

    /** The exercises of a JSON list, by id; empty when the text is missing or not such a list. */
    @JvmStatic
    fun parseExercises(context: Context, json: String?): HashMap<Int, ExerciseVo> {
        val map = HashMap<Int, ExerciseVo>()
        if (json.isNullOrEmpty()) return map
        try {
            val list: List<ExerciseVo>? = Gson().fromJson(json, object : TypeToken<List<ExerciseVo>>() {}.type)
            list?.forEach { map[it.id] = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    private fun readAsset(context: Context, path: String): String? = try {
        context.assets.open(path).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    }
}
