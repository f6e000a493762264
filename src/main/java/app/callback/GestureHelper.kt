package app.callback

import android.content.Context
import android.view.GestureDetector

/** The gesture detector that a list's touch listener feeds its events to. */
class GestureHelper(context: Context, listener: GestureDetector.OnGestureListener) {
    val detector = GestureDetector(context, listener)
}
