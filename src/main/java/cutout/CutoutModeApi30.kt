package cutout

import android.view.WindowManager

/** Lets the window reach into the display cutout on every edge (API 30 and above). */
object CutoutModeApi30 {
    @JvmStatic
    fun setAlwaysCutout(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
