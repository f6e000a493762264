package app.edgetoedge

import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.workout.asStringDecoded
import androidx.datastore.preferences.protobuf.k0_2
import android.util.Log
import android.view.View
import android.view.ViewGroup

class PaddingInsetsListener(val replaceBottomMargin: Boolean=false) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val sysInsets: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        if (k0_2.b) {
            Log.e(
                "".asStringDecoded(""),
                "View addNavBarHeight insets top= ${sysInsets.top} bottom = ${sysInsets.bottom}"
            )
        }
        val layoutParams = view.layoutParams
        val marginLayoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
        if (replaceBottomMargin)
            marginLayoutParams.bottomMargin = sysInsets.bottom
        else
            marginLayoutParams.bottomMargin += sysInsets.bottom

        view.layoutParams = marginLayoutParams
        // Dinleyici tek seferliktir; alt boşluk uygulandıktan sonra kaldırılır
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        return insets
    }
}
