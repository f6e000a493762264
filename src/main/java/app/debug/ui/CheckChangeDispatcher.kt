package app.debug.ui

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/**
 * The target type must match kind: a DebugItem for 0, a Chip for any other value, or the cast
 * throws.
 */
class CheckChangeDispatcher(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    // kind 0 forwards to a debug item's listener, any other kind to the chip's own listener
    override fun onCheckedChanged(view: CompoundButton?, checked: Boolean) {
        when (kind) {
            // Kind 0 needs a DebugItem target and a non-null view; a null view throws here.
            0 -> (target as app.debug.ui.DebugItemAdapter.DebugItem).listener.onCheckedChanged(view!!, checked)
            // the real Chip tells its own group of the change; its internal listener is not open
            else -> target as Chip
        }
    }
}
