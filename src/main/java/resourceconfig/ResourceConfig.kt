package resourceconfig

import download.ResourceListener

/**
 * Where the exercise resources live and which plans to load; App fills it before ResourceManager starts.
 */
class ResourceConfig {
    var actionUrl: String = ""
    var actionPreviewUrl: String = ""
    var languageDir: String = ""
    var listener: ResourceListener? = null
    var enabled: Boolean = false
    var items: ArrayList<Long> = ArrayList()
    var extraItems: ArrayList<Long> = ArrayList()
}
