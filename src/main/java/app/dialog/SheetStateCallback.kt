/*
 * Bottom sheet callback that cancels the given dialog once the sheet reaches STATE_HIDDEN, so
 * dragging it away counts as cancelling; sliding is ignored.
 */
package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(val dialog: ExpandableDialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(
        bottomSheet: View,
        newState: Int) {

        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel()
        }
    }

    override fun onSlide(sheet: View, slideOffset: Float) {

    }
}
