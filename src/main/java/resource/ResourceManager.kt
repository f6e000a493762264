package resource

import resourceconfig.ResourceConfig

/**
 * Holds the resource configuration, set once from the main thread when the app starts.
 */
object ResourceManager {
    @JvmStatic
    var config: ResourceConfig? = null
}
