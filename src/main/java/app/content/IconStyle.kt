package app.content

import android.graphics.Color
import org.json.JSONArray
import org.json.JSONObject

/**
 * The small icon of an explore card, parsed from its JSON: the image address, the gradient drawn
 * behind it ({orientation, start, end}, null without one), its shadow, and its corner radius (dp),
 * or the largest radius when maxradius is 1.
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
}
