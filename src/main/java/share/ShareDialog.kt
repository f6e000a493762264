package share

import android.app.Dialog
import android.content.Context

/** The share dialog; its close button dismisses it (ClickDispatcher3 12). */
class ShareDialog(context: Context) : Dialog(context)
