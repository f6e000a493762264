package app.edgetoedge

import cutout.CutoutModeApi28
import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
open class Api28SystemBarStyler constructor(defaultScrim: Int) :
    DefaultSystemBarStyler(defaultScrim) {

    override fun applyWindowAttributes(window: Window) {
        CutoutModeApi28.setShortEdgesCutout(window.attributes)
    }

}
