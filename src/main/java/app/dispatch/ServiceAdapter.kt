package app.dispatch

import android.util.Log

/**
 * Builds the tags that ad adapters log under, and logs numbered steps.
 */
object ServiceAdapter {
    /** The [builder]'s prefix followed by [id] ("null" while the id is unknown). */
    @JvmStatic
    fun appendEncoded(id: String?, builder: StringBuilder): String = builder.append(id).toString()

    @JvmStatic
    fun logInt(value: Int, message: String, tag: String) {
        Log.d(tag, message + value)
    }
}
