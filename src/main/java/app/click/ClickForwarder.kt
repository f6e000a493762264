package app.click

import android.view.View
import app.dialog.FeedbackDialog

/** The feedback photo dialog's camera button: a photo is taken for the dialog's index, and the dialog closes. */
class ClickForwarder(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = target as FeedbackDialog
        dialog.args.activity?.takePhoto(dialog.args.index)
        dialog.dismiss()
    }
}
