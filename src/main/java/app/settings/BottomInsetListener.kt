/*
 * Moves a view below the system bars and display cutout by setting its top margin to a dimension
 * resource plus the top inset. It logs the inset values only when k0_2.b is true. The insets are
 * returned unchanged, so other handlers still receive them.
 */
package app.settings

import P.T_2
import P.u_2

import android.os.Build
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2

import app.strings.StringCipher

class BottomInsetListener(private val view: View, private val fragment: ExercisePlanFragment): u_2 {
    override fun l(view: View, insets: T_2): T_2 {
        // 135 = system bars plus display cutout
        val barInsets =
            if (Build.VERSION.SDK_INT >= 30) insets.a.g(135)
            else insets.a.f(135)
        val tag = StringCipher.decode("PWEqZzx0VTU=", "qfIXYfLO")
        val insetTop = barInsets.b
        val message = "updateParamsWithInsert:view=${view} height=${insetTop} bottom =${barInsets.d}"
        if (k0_2.b) {
            Log.e(tag, message)
        }

        // The cast throws unless the view sits in a ConstraintLayout.
        val params = this.view.layoutParams as ConstraintLayout.LayoutParams

        // The margin is updated only while the fragment is attached, because resources needs a
        // context; the params are still reassigned, which requests a new layout.
        if (fragment.isAdded && !fragment.isRemoving && fragment.context != null) {
            params.topMargin = fragment.resources.getDimensionPixelOffset(2131165757) + insetTop
        }
        this.view.layoutParams = params
        return insets
    }

}
