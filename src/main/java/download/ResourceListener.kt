package download

import android.content.Context

/**
 * Listener of the resource downloads that App hands to ResourceManager through ResourceConfig.
 */
class ResourceListener(val context: Context, val type: Int)
