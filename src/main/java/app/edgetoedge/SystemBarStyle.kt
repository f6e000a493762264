package app.edgetoedge

import android.content.res.Resources

class SystemBarStyle constructor(
     val scrimColor: Int,
     val color: Int,
     val detectDarkMode: (Resources) -> Boolean,
)
