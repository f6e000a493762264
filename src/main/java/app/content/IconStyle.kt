package app.content

import org.json.JSONObject

/** The small icon of an explore card, parsed from its JSON: the image address. */
class IconStyle(json: JSONObject) {
    val image: String = json.optString("value")
}
