/*
 * Keeps Api26SystemBarStyler's styling for SDK 28 while making prepareWindow do nothing.
 */
package ui.systembar

import android.view.Window

internal open class Api28SystemBarStyler(apiLevel: Int) : Api26SystemBarStyler(apiLevel) {
    // Nothing to prepare on the window.
    override fun prepareWindow(window: Window) {
    }
}
