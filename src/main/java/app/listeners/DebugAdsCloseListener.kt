/*
 * Reloads the debug ads activity's items each time the adapter reports a selection.
 */
package app.listeners

import app.debug.ui.DebugAdsAdapter.SelectionCallback
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity

internal class DebugAdsCloseListener(private val activity: DebugAdsActivity) : SelectionCallback {
    override fun onSelected() {
        activity.loadItems()
    }
}
