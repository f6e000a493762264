package app.edgetoedge

import cutout.CutoutModeApi30
import android.view.Window

class Api30SystemBarStyler constructor(defaultScrim: Int) :
    Api29SystemBarStyler(defaultScrim) {


    override fun applyWindowAttributes(window: Window) {
        CutoutModeApi30.setAlwaysCutout(window.attributes)
    }
}
