package windowutil

import android.os.Build
import android.view.WindowManager

/** Lets a full-screen window draw into the display cutout on the short edges. */
object WindowAttributesHelper {
    @JvmStatic
    fun configure(attributes: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
