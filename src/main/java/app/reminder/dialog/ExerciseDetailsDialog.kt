package app.reminder.dialog

import android.app.Dialog
import android.content.Context

/**
 * Asks, when an edited plan is left with changes, whether to save them: start saves through the
 * listener, dismiss leaves without saving.
 */
class ExerciseDetailsDialog(context: Context, val listener: Listener) : Dialog(context) {

    interface Listener {
        fun onSave()
    }
}
