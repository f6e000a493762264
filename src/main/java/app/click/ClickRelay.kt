package app.click

import android.app.Dialog
import android.view.View

/** A dialog's cancel button: the dialog closes. */
class ClickRelay(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as Dialog).dismiss()
    }
}
