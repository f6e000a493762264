package app.edgetoedge

import androidx.core.view.ViewCompat
import app.workout.asStringDecoded
import androidx.datastore.preferences.protobuf.k0_2
import android.util.Log
import android.view.View

fun View.addNavBarInsetsListener() {

    if (k0_2.b) {
        Log.e("".asStringDecoded(""), "View addNavBarHeight =${this::class.simpleName}")
    }
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener())
    ViewCompat.requestApplyInsets(this)
}
