package app.reminder.dialog

import android.app.Activity
import android.view.View
import android.widget.Toast
import app.adevents.AdEvents.AdCallback
import app.ads.SplashAdManager
import app.ui.listener.ItemClickBase
import app.strings.StringCipher
import app.date.ToastUtils

class FeedbackClickListener(val dialog: DialogFactory) : ItemClickBase() {

    override fun handleClick(view: View) {
        SplashAdManager.setCallback(FeedbackToastCallback(dialog))
        val ctx = dialog.hostContext
        if (ctx is Activity) {
            SplashAdManager.showSplash(ctx)
        }
    }

    class FeedbackToastCallback(val dialog: DialogFactory) : AdCallback {
        override fun onSuccess() {
            val message = StringCipher.decode("", "")
            val app = dialog.hostContext.applicationContext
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
            val app2 = dialog.hostContext.applicationContext
            var toast2: Toast? = null
            try {
                toast2 = Toast.makeText(app2, message, Toast.LENGTH_SHORT)
                ToastUtils.replaceToastHandler(toast2)
                toast2.show()
            } catch (_: Exception) {
                toast2?.cancel()
            }
        }

        override fun onShown(flag: Boolean) {

        }

        override fun onClosed() {

        }


    }
}
