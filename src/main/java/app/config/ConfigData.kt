package app.config

import org.json.JSONObject

/** The explore content configuration: its content, its string tables and their language. */
class ConfigData {
    @JvmField
    var language: String = ""

    var content: JSONObject? = null

    var strings: JSONObject? = null

    fun isLoaded(): Boolean = content != null

    fun isValid(): Boolean = isLoaded()

    fun getRoot(): JSONObject? = content

    fun getMeta(): JSONObject? = strings
}
