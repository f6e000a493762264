/*
 * Uses Api29SystemBarStyler's styling unchanged on SDK 30 and later, with prepareWindow as a
 * no-op.
 */
package ui.systembar

import android.view.Window

internal class Api30SystemBarStyler(apiLevel: Int) : Api29SystemBarStyler(apiLevel) {
    // Overriding to no-op.
    override fun prepareWindow(window: Window) {
    }
}
