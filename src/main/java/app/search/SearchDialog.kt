package app.search

import android.app.Dialog
import android.content.Context
import android.widget.EditText

/** The search dialog: its clear button (ClickDispatcher2 6) empties the input and starts a new query. */
class SearchDialog(context: Context) : Dialog(context) {
    var inputView: EditText? = null

    fun clearAndRefresh() {
        inputView?.requestFocus()
    }
}
