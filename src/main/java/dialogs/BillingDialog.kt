package dialogs

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog

// A purchase dialog over hostActivity; MultiDispatcher shows progressDialog while the purchase runs.
open class BillingDialog(@JvmField val hostActivity: Activity) : Dialog(hostActivity) {
    @JvmField
    var progressDialog: ProgressDialog? = null
}
