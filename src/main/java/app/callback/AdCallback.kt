package app.callback

import android.view.View
import app.billing.PurchaseCallback
import app.billing.error.BillingError
import app.exercise3.ThemedAlertBuilder
import app.iap.ui.IapHelper
import prisatra.exercises.slim.face.yoga.view.DiscountCardItemView

/**
 * The purchase from the workout page's discount card: once bought the card goes, as the settings
 * card does; a failure is told in a dialog.
 */
class AdCallback(val cardView: DiscountCardItemView) : PurchaseCallback {
    override fun onStart() {}

    override fun onDismiss() {}

    override fun onCancel() {}

    override fun onSuccess() {
        cardView.visibility = if (IapHelper.hasRemoveAds()) View.GONE else View.VISIBLE
    }

    override fun onError(error: BillingError) {
        try {
            val builder = ThemedAlertBuilder(cardView.context)
            builder.setMessage(2131951834)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
