package popups

import android.content.Context
import android.widget.PopupWindow

/** An information popup; its button dismisses it (SwitchClickListener 14). */
class InfoPopup(context: Context) : PopupWindow(context)
