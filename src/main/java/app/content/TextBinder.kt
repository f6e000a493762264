package app.content

import android.graphics.Color
import android.widget.TextView
import org.json.JSONObject

/**
 * The text style of an explore label, parsed from its JSON: the text, its colour and size (sp), and
 * its start and end margins (dp). bind puts it on a text view and tells whether there was any text.
 */
class TextBinder(json: JSONObject?) {
    @JvmField
    var text = ""
    var color = ""
    var size = 0
    var marginStart = 0
    var marginEnd = 0

    init {
        if (json != null) {
            text = json.optString("value")
            color = json.optString("color")
            size = json.optInt("size")
            marginStart = json.optInt("marginstart")
            marginEnd = json.optInt("marginend")
        }
    }

    constructor(text: String?) : this(null as JSONObject?) {
        this.text = text ?: ""
    }

    fun bind(view: TextView): Boolean {
        if (text.isEmpty()) return false
        view.text = text
        if (color.isNotEmpty()) view.setTextColor(Color.parseColor(color))
        if (size > 0) view.textSize = size.toFloat()
        return true
    }

    // The icon stands at the end of the text, as a "more" arrow does.
    fun bindWithIcon(view: TextView, iconRes: Int): Boolean {
        if (!bind(view)) return false
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)
        return true
    }
}
