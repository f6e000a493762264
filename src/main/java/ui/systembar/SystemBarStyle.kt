package ui.systembar

import android.content.res.Resources

/** A style for the color and contrast of the system bars. */

class SystemBarStyle(

    val color: Int,

    val isLightProvider: (Resources) -> Boolean,
)
