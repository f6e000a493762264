package ads

import app.util.AppDataHelper

/**
 * Holds the helper that merges a preferences file's data when it moves to device-protected storage.
 */
object AppManager {
    @JvmField
    var listener: AppDataHelper? = null
}
