package app.content

import com.google.android.ui.view.CoverView
import org.json.JSONObject

/**
 * The cover image of an explore card, parsed from its JSON: the image address and the corner radius
 * (px). bind shows it on a cover view.
 */
class CoverBinder(json: JSONObject) {
    @JvmField
    val image: String = json.optString("value")
    val radius = json.optInt("radius")

    /** A cover shows only with an image. */
    fun isValid() = image.isNotEmpty()

    fun bind(view: CoverView) {
        if (radius > 0) view.setRadius(radius.toFloat())
        view.setImage(image)
    }
}
