package launch

import android.app.Activity
import app.insight.util.InsightPrefs

/**
 * Readies the opening of an article: the insight settings that the detail screen reads.
 */
object LaunchHelper {
    @JvmStatic
    fun prepare(context: Activity) {
        InsightPrefs.getPrefs(context)
    }
}
