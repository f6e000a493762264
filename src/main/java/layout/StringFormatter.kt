package layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Small view and text helpers of the list modules and adapters.
 */
object StringFormatter {
    /** Inflates [layoutId] with the inflater of [parent]'s context. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    @JvmStatic
    fun combine(first: String, second: String): String = first + second

    /** Appends [id] and [suffix] to [builder] and returns the text. */
    @JvmStatic
    fun appendId(builder: StringBuilder, id: Int, suffix: String): String =
        builder.append(id).append(suffix).toString()
}
