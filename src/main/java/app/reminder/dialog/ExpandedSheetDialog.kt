/*
 * A base bottom sheet that uses its own view as the insets target. Each time it starts, it uses
 * the container's BottomSheetBehavior to force the sheet expanded.
 */
package app.reminder.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ExpandedSheetDialog(
    val activity: FragmentActivity
) : BaseBottomSheetDialog(activity) {

    override fun resolveSheetView(): View? = findViewById(2131362124)

    override fun onStart() {
        super.onStart()
        val dlg = delegate
        val sheet: View? = dlg?.findViewById(2131362190)
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(3)
        }
    }
}
