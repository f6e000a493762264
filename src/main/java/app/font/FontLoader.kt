/*
 * Loads fonts by resource id through ResourcesCompat and caches each result. It falls back to
 * Typeface.DEFAULT when the font is missing or loading throws. loadFont, loadTypeface and getFont
 * all delegate to load.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat

/**
 * 字体加载
 * 按资源id加载字体并缓存，加载失败时用默认字体
 */
object FontLoader {

    private val cache = SparseArray<Typeface>()

    @JvmStatic
    fun load(fontId: Int, context: Context): Typeface {
        // The lock covers both the lookup and the load, so concurrent calls for one id load it
        // only once. The fallback is cached too, so an id that failed is never retried.
        synchronized(cache) {
            cache.get(fontId)?.let { return it }
            val typeface = try {
                ResourcesCompat.getFont(context, fontId) ?: Typeface.DEFAULT
            } catch (e: Exception) {
                e.printStackTrace()
                Typeface.DEFAULT
            }
            cache.put(fontId, typeface)
            return typeface
        }
    }

    @JvmStatic
    fun loadFont(fontId: Int, context: Context): Typeface = load(fontId, context)

    @JvmStatic
    fun loadTypeface(fontId: Int, context: Context): Typeface = load(fontId, context)

    @JvmStatic
    fun getFont(fontId: Int, context: Context): Typeface = load(fontId, context)
}
