package app.reminder.dialog

import android.view.View

/** Leaves the edited plan without saving: closes the dialog and the screen that owns it. */
class DetailsDismissListener(val dialog: ExerciseDetailsDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        dialog.ownerActivity?.finish()
    }
}
