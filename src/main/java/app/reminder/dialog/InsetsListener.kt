package app.reminder.dialog

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.preferences.protobuf.k0_2
import app.strings.StringCipher
import prisatra.exercises.slim.face.yoga.R

class InsetsListener(
    val view: View,
    val dialog: AutoDismissDialog
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val tag = StringCipher.decode("", "")
        // 135: system bars and display cutout
        val insetCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsetsIgnoringVisibility(135)
        } else {
            insets.getInsets(135)
        }
        if (k0_2.b) {
            Log.e(tag, "updateParamsWithInsert:view=${v.toString()} height=${insetCompat.top} bottom =${insetCompat.bottom}")
        }
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val top = insetCompat.top
        val owner = dialog.owner
        if (owner != null && dialog.isShowing) {
            params.topMargin = top + owner.resources.getDimensionPixelSize(R.dimen._20dp)
        }
        view.layoutParams = params
        return insets
    }
}
