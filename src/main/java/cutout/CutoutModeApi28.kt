package cutout

import android.view.WindowManager

/** Lets the window reach into the display cutout along the short edges (API 28 and above). */
object CutoutModeApi28 {
    @JvmStatic
    fun setShortEdgesCutout(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
