package app.click

import android.view.View
import androidx.emoji2.text.m_2
import app.billing.IapManager
import app.billing.PurchaseCallback
import app.billing.error.BillingError
import app.date.PlayServicesHelper
import app.debug.ui.DebugAdsAdapter
import app.exercise3.ThemedAlertBuilder
import app.iap.ui.IapHelper
import app.splash.SdkInitializer
import app.ui2.ValueCallback
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet

/**
 * A click that kind routes: 4 opens the exercise sheet over the plan editor (target the sheet,
 * payload the editor); 6 hands the payload to the target's callback (a plan card's action); 7 opens the
 * choice of an ad slot's sources (target the debug ads list, payload its row), named as the list shows them and
 * stored as it reads them (DebugAdsActivity.loadItems); 8 buys
 * on the new pay page (payload the product), as the other pay pages do: with a network, Google Play
 * and billing support, else a dialog says which is missing.
 */
class ClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> (target as CustomExerciseSheet).show(
                (payload as CustomEditPlanActivity).supportFragmentManager,
                CustomEditPlanActivity.TAG
            )
            6 -> (target as ValueCallback<Any?>).accept(payload)
            7 -> {
                val adapter = target as DebugAdsAdapter
                val title = (payload as DebugAdsAdapter.AdItem).title!!
                val (names, ids, flags) = when (title) {
                    DebugAdsActivity.prefKeyTwo -> Triple(SdkInitializer.quinaryStrings, SdkInitializer.senaryStrings, SdkInitializer.quinaryFlags)
                    DebugAdsActivity.prefKeyOne -> Triple(SdkInitializer.primaryStrings, SdkInitializer.secondaryStrings, SdkInitializer.primaryFlags)
                    DebugAdsActivity.prefKeyFour -> Triple(SdkInitializer.tertiaryStrings, SdkInitializer.quaternaryStrings, SdkInitializer.tertiaryFlags)
                    else -> Triple(SdkInitializer.fourthStrings, SdkInitializer.septenaryStrings, SdkInitializer.sextaryFlags)
                }
                DebugAdsAdapter.showChoiceDialog(adapter.activity, title, names, flags, ids, adapter.helper)
            }
            8 -> {
                val activity = target as PayActivityNew
                val message = if (!m_2.r(activity)) 2131952064
                else if (!PlayServicesHelper.isPlayServicesAvailable(activity) || !IapHelper.checkFeatureSupported) 2131952073
                else {
                    IapManager.makePurchase(activity, payload as String, object : PurchaseCallback {
                        override fun onStart() {}
                        override fun onDismiss() {}
                        override fun onCancel() = PayActivityNew.handlePaySuccess(activity)
                        override fun onSuccess() = PayActivityNew.handlePaySuccess(activity)
                        override fun onError(error: BillingError) {
                            ThemedAlertBuilder(activity).setMessage(2131951834).setPositiveButton(2131952091, null).show()
                        }
                    })
                    return
                }
                ThemedAlertBuilder(activity).setMessage(message).setPositiveButton(2131952091, null).show()
            }
        }
    }
}
