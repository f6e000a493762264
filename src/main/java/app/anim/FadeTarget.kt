package app.anim

import android.view.View

/** What AlphaUpdateListener kind 0 fades: a holder of one view. */
interface FadeTarget {
    val view: View
}
