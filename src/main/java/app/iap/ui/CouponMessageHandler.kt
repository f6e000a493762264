package app.iap.ui

import android.os.Handler
import android.os.Message
import prisatra.exercises.slim.face.yoga.iap.IapCouponView

class CouponMessageHandler : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val state = IapCouponView.DEFAULT_STATE
        return false
    }
}
