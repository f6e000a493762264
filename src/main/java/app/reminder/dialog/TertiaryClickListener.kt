package app.reminder.dialog

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.adevents.AdEvents.AdCallback
import app.ads.AdManager
import app.ui.listener.ItemClickBase
import app.strings.StringCipher
import app.date.ToastUtils

class TertiaryClickListener(val dialog: DialogFactory) : ItemClickBase() {
    override fun handleClick(view: View) {
        AdManager.setCallback(TertiaryToastCallback(dialog))
        val ctx = dialog.hostContext
        if (ctx is Activity) {
            AdManager.showFlow(ctx)
        }
    }

    class TertiaryToastCallback(val dialog: DialogFactory) : AdCallback {
        override fun onSuccess() {
            val message = StringCipher.decode("", "")
            val app = dialog.context.applicationContext
            var toast: Toast? = null
            try {
                toast = Toast.makeText(app, message, Toast.LENGTH_SHORT)
                ToastUtils.replaceToastHandler(toast)
                toast.show()
            } catch (_: Exception) {
                toast?.cancel()
            }
        }

        override fun onFailure(timeout: Boolean) {
            val message = StringCipher.decode("", "")
            val app = dialog.context.applicationContext
            var toast: Toast? = null
            try {
                toast = Toast.makeText(app, message, Toast.LENGTH_SHORT)
                ToastUtils.replaceToastHandler(toast)
                toast.show()
            } catch (_: Exception) {
                toast?.cancel()
            }
        }

        override fun onShown(flag: Boolean) {

        }

        override fun onClosed() {

        }

    }

}
