package app.tips

import android.view.View
import android.view.ViewGroup

class VisibilityState {
    val visibilityMap = LinkedHashMap<Int, Int>()

    fun saveVisibility(rootLy: ViewGroup) {
        for (i in 0 until rootLy.childCount) {
            val child = rootLy.getChildAt(i)
            visibilityMap[child.id] = child.visibility
        }
    }

    fun applyVisibility(rootLy: ViewGroup) {
        for ((id, vis) in visibilityMap) {
            val v = rootLy.findViewById<View>(id)
            v?.visibility = vis
        }
    }
}
