/*
 * Handles taps on the discount setting in two modes, chosen by a stored boolean that defaults to
 * true. While it reads true, a tap opens PayActivityNew, provided the view has an Activity, and
 * then writes false through putBoolean3. Otherwise the tap follows the card-item listener's path:
 * an analytics event, a gate on m_2.r, then an IapManager purchase or an error dialog.
 */
package ui.promo

import android.app.Activity
import android.view.View
import app.billing.IapManager
import app.date.PlayServicesHelper
import app.iap.ui.IapHelper
import app.reminder.AppSettings
import app.exercise3.ThemedAlertBuilder
import app.ui.listener.ItemClickBase
import app.utils.Analytics
import app.workout.WorkoutUtils
import androidx.emoji2.text.m_2
import app.bridge.ActivityLambda
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew
import prisatra.exercises.slim.face.yoga.view.DiscountCardSettingView

class DiscountCardSettingClickListener(
    val settingView: DiscountCardSettingView,
    val source: String
) : ItemClickBase() {
    override fun handleClick(view: View) {
        // The flag is copied onto the view before branching, so the view holds the value this tap
        // used.
        settingView.isFirstClick =
            AppSettings.getBoolean3(
                settingView.getContext(),
                WorkoutUtils.decodeToUtf8("", ""), true
            )
        if (settingView.isFirstClick) {
            // With no Activity nothing is started and nothing is written, so the stored value is
            // unchanged for the next tap.
            if (settingView.getActivity() != null) {
                PayActivityNew.start(
                    settingView.getActivity()!!, WorkoutUtils.decodeToUtf8("", ""),
                    null
                )
                // Reached only after start returns; if start throws, this write is skipped.
                AppSettings.putBoolean3(
                    settingView.getContext(),
                    WorkoutUtils.decodeToUtf8("", ""),
                    false
                )
            }
        } else {
            Analytics.logEvent(
                settingView.getContext(),
                WorkoutUtils.decodeToUtf8("", ""),
                WorkoutUtils.decodeToUtf8("", "")
            )
            if (!m_2.r(settingView.getContext())) {
                try {
                    val builder: ThemedAlertBuilder = ThemedAlertBuilder(settingView.getContext())
                    builder.setMessage(2131952064)
                    builder.setPositiveButton(2131952091, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            if (PlayServicesHelper.isPlayServicesAvailable(settingView.getContext())
                && IapHelper.checkFeatureSupported
            ) {
                IapManager.init()
                // The context must be an Activity or this cast throws; the callback here is an
                // ActivityLambda built from the view, where the card listener passes an
                // AdCallback.
                val activity: Activity = settingView.getContext() as Activity
                val callback = ActivityLambda(
                    settingView, 26
                )
                IapManager.makePurchase(activity, source, callback)
            } else {
                try {
                    val builder: ThemedAlertBuilder = ThemedAlertBuilder(settingView.getContext())
                    builder.setMessage(2131952073)
                    builder.setPositiveButton(2131952091, null)
                    builder.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
