/*
 * Shows a new PrivacyDialog for the held activity on each debounced click.
 */
package app.listeners

import android.view.View
import app.dispatch2.DebouncedClickListener
import app.privacy.PrivacyDialog
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

class PrivacyDialogClickListener(private val activity: PrivacyActivity) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        PrivacyDialog(activity).show()
    }
}
