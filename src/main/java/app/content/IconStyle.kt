package app.content

import android.graphics.Color
import com.google.android.ui.view.IconView
import org.json.JSONArray
import org.json.JSONObject

/**
 * The small icon of an explore card, parsed from its JSON: the image address, the gradient drawn
 * behind it ({orientation, start, end}, null without one), its shadow, and its corner radius (dp),
 * or the largest radius when maxradius is 1. bind shows it on an icon view.
 */
class IconStyle(json: JSONObject) {
    @JvmField
    val image: String = json.optString("value")

    @JvmField
    val gradient: IntArray? = json.optString("bggradientcolor").takeIf { it.isNotEmpty() }?.let {
        val array = JSONArray(it)
        intArrayOf(array.getInt(0), Color.parseColor(array.getString(1)), Color.parseColor(array.getString(2)))
    }

    @JvmField
    val showShadow = json.optInt("showshadow") == 1

    @JvmField
    val maxRadius = json.optInt("maxradius") == 1

    @JvmField
    val radius = json.optInt("radius")

    /** Sizes [view] to [width] x [height] px unless they are -1, and shows the icon; false without an image. */
    fun bind(view: IconView, width: Int, height: Int): Boolean {
        if (image.isEmpty()) return false
        if (width != -1 && height != -1) {
            view.layoutParams?.let {
                it.width = width
                it.height = height
                view.layoutParams = it
            }
        }
        view.setShowShadow(showShadow)
        if (!maxRadius) view.setRadius(radius * view.resources.displayMetrics.density)
        view.setMaxRadius(maxRadius)
        view.setGradient(gradient)
        view.setImage(image)
        return true
    }
}
