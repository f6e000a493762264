package popups

import android.content.Context
import android.widget.PopupWindow

/** A tip popup; its button dismisses it (SwitchClickListener 15). */
class TipPopup(context: Context) : PopupWindow(context)
