package app.reminder.dialog

import android.view.View

/** Saves the edited plan through the dialog's listener. */
class DetailsStartListener(val dialog: ExerciseDetailsDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.listener.onSave()
    }
}
