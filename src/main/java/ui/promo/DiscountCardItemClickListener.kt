/*
 * Turns a tap on a discount card into a purchase attempt. It logs an analytics event, then stops
 * with a dialog when m_2.r returns false. Otherwise it starts an IapManager purchase when Play
 * Services and IapHelper.checkFeatureSupported both allow it, and shows a second dialog when they
 * do not.
 */
package ui.promo

import android.app.Activity
import android.view.View
import app.exercise3.ThemedAlertBuilder
import app.billing.IapManager
import app.date.PlayServicesHelper
import app.iap.ui.IapHelper
import app.ui.listener.ItemClickBase
import app.utils.Analytics
import app.workout.WorkoutUtils
import androidx.emoji2.text.m_2
import app.callback.AdCallback
import prisatra.exercises.slim.face.yoga.view.DiscountCardItemView

class DiscountCardItemClickListener(
    val cardView: DiscountCardItemView,
    val source: String
) : ItemClickBase() {
    override fun handleClick(view: View) {
        Analytics.logEvent(
            cardView.getContext(),
            WorkoutUtils.decodeToUtf8("", ""),
            WorkoutUtils.decodeToUtf8("", "")
        )
        if (!m_2.r(cardView.getContext())) {
            // A failure building or showing the dialog is only printed, and the return keeps the
            // purchase checks from running.
            try {
                val builder: ThemedAlertBuilder = ThemedAlertBuilder(cardView.getContext())
                builder.setMessage(2131952064)
                builder.setPositiveButton(2131952091, null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        if (PlayServicesHelper.isPlayServicesAvailable(cardView.getContext())
            && IapHelper.checkFeatureSupported
        ) {
            // init runs before every purchase; the context must be an Activity, or the cast below
            // throws ClassCastException.
            IapManager.init()
            IapManager.makePurchase(cardView.getContext() as Activity, source, AdCallback(cardView))
        } else {
            try {
                val builder: ThemedAlertBuilder = ThemedAlertBuilder(cardView.getContext())
                builder.setMessage(2131952073)
                builder.setPositiveButton(2131952091, null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
