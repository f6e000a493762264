package app.reminder.dialog

import android.app.Dialog
import android.view.View

/** The dialog that sends the user to the store for a text-to-speech engine (MultiClickListener 7). */
class TtsEngineDialog(val controller: Controller) : Dialog(controller.host.context) {
    /** The screen that opened the dialog. */
    class Controller(val host: View)
}
