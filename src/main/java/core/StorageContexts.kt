package core

import android.content.Context

/**
 * Gives the context whose shared preferences hold the named file: the base context itself.
 */
object StorageContexts {
    @JvmStatic
    fun wrap(base: Context, name: String): Context = base
}
