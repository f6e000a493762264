package app.edgetoedge

import callback.ClickAction
import android.content.res.Resources

class SystemBarStyle constructor(
     val scrimColor: Int,
     val color: Int,
     val detectDarkMode: ClickAction<Resources, Boolean>,
)
