package event

import org.json.JSONObject

/**
 * Hears the click events of the explore modules that it is handed to: onEvent makes the click event
 * of a module's "clickevent" JSON, given the module's extra.
 */
interface EventListener {
    fun onEvent(json: JSONObject, extra: Any?): ClickEvent?
}
