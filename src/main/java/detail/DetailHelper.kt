package detail

import android.app.Activity
import app.insight.util.FontManager

/**
 * Readies what the article detail pages draw with before the screen opens: the insight fonts.
 */
object DetailHelper {
    @JvmStatic
    fun prepare(context: Activity) {
        FontManager.getInstance().getRegularTypeface()
        FontManager.getInstance().getBoldTypeface()
    }
}
