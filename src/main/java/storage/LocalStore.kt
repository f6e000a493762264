/*
 * Reads the app's key-value settings from one private SharedPreferences file, with readers that
 * fall back to the caller's default and helpers that test text for emptiness. getString takes the
 * application context from AppContextHolder, while the other readers use the context the caller
 * passes in.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.utils.AppContextHolder

/**
 * 本地存储
 * 应用的键值配置，存在SharedPreferences里
 */
object LocalStore {

    private const val PREFS_NAME = "local_store"
    /**
     * Key of the saved config JSON; loadJson gives an empty string when nothing is stored under
     * it.
     */
    private const val KEY_CONFIG_JSON = "config_json"

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        getPreferences(AppContextHolder.appContext).getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        getPreferences(context).getBoolean(key, defaultValue)

    // name为null时用默认的存储文件
    @JvmStatic
    fun getInt(defaultValue: Int, context: Context, name: String?, key: String): Int =
        (if (name == null) getPreferences(context) else context.getSharedPreferences(name, Context.MODE_PRIVATE))
            .getInt(key, defaultValue)

    @JvmStatic
    fun loadJson(context: Context): String = getPreferences(context).getString(KEY_CONFIG_JSON, "") ?: ""

    @JvmStatic
    fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

    /**
     * Unlike isEmpty, this is also true for text of only whitespace, such as "  ".
     */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text == null || text.isBlank()
}
