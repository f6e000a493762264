package app.click

import actions.CarouselNavigationAction
import app.ads.AdsConsentManager
import app.utils.Analytics
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.emoji2.text.m_2
import app.billing.IapManager
import com.google.android.ui.BaseExit3DActivity
import com.google.android.ui.WelvaBexActivity
import com.google.android.ui.getTtsActivity
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.GuideDialog
import app.dispatch2.MultiDispatcher
import dispatch.ErrorLogger
import app.feedback2.FeedbackFragment
import app.feedback2.ActionFragment as ManualRetryFragment
import app.feedback.PhotoGridAdapter
import app.iap.ui.IapHelper
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityCompared
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExpert
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityTongue
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import app.log.Logger2
import popups.InfoPopup
import popups.TipPopup
import purchase.PurchaseCallback
import app.date.PlayServicesHelper
import app.settings.CountdownFragment
import app.speech2.DeviceState
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager
import strings.StringDecoder
import textfield.PasswordToggleDelegate
import ttsguide.DownloadTtsFragment
import ttsguide.TtsDialogFragment
import ttsguide.TtsSettingsFragment
import app.util.AppDataHelper

/**
 * Click listener shared by many screens; [action] selects what a click does with [target].
 */
class SwitchClickListener(@JvmField val target: Any?, @JvmField val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            5 -> (target as DebugAdsActivity).finish()
            6 -> {
                val eventName = StringDecoder.decode("", "")
                val activity = target as MewActivity
                Analytics.logEvent(activity, eventName, "")
                GuideDialog.create(activity.entryMode, activity, false).show()
            }
            7 -> (target as CustomExerciseSheet).dismiss()
            8 -> {
                val type = StringDecoder.decode("", "")
                val activity = target as CustomEditPlanActivity
                activity.defaultValue = type
                activity.onSave()
            }
            9 -> FeedbackActivity.showFeedbackDialog((target as PhotoGridAdapter).callback!!.activity, false, -1)
            10 -> {
                val delegate = target as PasswordToggleDelegate
                val editText = delegate.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    val field = delegate.editText
                    if (field != null && field.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText.transformationMethod = null
                    } else {
                        delegate.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            11 -> {
                val activity = target as GuideActivityExpert
                activity.startActivity(Intent(activity, GuideActivityCompared::class.java))
                activity.overridePendingTransition(2130772022, 2130772024)
            }
            12 -> (target as GuideActivityMuscle).finish()
            13 -> (target as GuideActivityTongue).finish()
            14 -> (target as InfoPopup).dismiss()
            15 -> (target as TipPopup).dismiss()
            16 -> {
                val base = target as BaseExit3DActivity
                Analytics.logEvent(base, "exe_quit_click_choice", base.formatEvent(0))
                base.finishWithResult(false)
            }
            17 -> {
                DeviceState.log("WelvaBexActivity", "click close", false)
                (target as WelvaBexActivity).onBackPressed()
            }
            19 -> {
                val fragment = target as ManualRetryFragment
                if (fragment.isAdded) {
                    val orientation = fragment.resources.configuration.orientation
                    if (orientation != 1) {
                        if (orientation == 2) {
                            val activity = fragment.activity!!
                            activity.requestedOrientation = 1
                            fragment.rotateIcon?.setImageResource(2131231511)
                        }
                    } else {
                        val activity = fragment.activity!!
                        activity.requestedOrientation = 0
                        fragment.rotateIcon?.setImageResource(2131231512)
                    }
                }
            }
            20 -> {
                val fragment = target as FeedbackFragment
                Analytics.logEvent(
                    fragment.mActivity,
                    "exe_click_dislike_reason",
                    AppDataHelper.getFragmentTitle(fragment) + "->" + fragment.itemId + "->2"
                )
                fragment.refreshCurrentFragment()
            }
            21 -> {
                SettingsStore.save(SettingsStore.getPrefs(), "ignore_no_tts_guide", true)
                (target as TtsDialogFragment).getTtsActivity()?.onBackPressed()
                DeviceState.log("TTSNotFoundStep1Fragment", "click no matter", false)
            }
            22 -> {
                (target as TtsSettingsFragment).getTtsActivity()?.onBackPressed()
                DeviceState.log("TTSNotFoundStep2CompleteFragment", "click finish", false)
            }
            23 -> {
                val activity = (target as DownloadTtsFragment).getTtsActivity()
                if (activity != null) {
                    TextToSpeechManager.openTtsDataInstall(activity)
                    activity.m = WelvaBexActivity.b_2.STEP2_WAITING
                    activity.u()
                }
                DeviceState.log("TTSNotFoundStep2WaitingFragment", "click down", false)
            }
            24 -> {
                val dialog = target as BannerDialog
                Analytics.logEvent(dialog.context, StringDecoder.decode("", ""), "")
                dialog.listener?.onCancel()
                val animView = dialog.container
                if (animView != null) {
                    animView.post(CarouselNavigationAction(dialog, 18))
                }
            }
            25 -> (target as CountdownFragment).showExitDialog()
            26 -> (target as PayActivity3).exitPage()
            27 -> {
                val activity = target as PayReviewActivity
                val isStepOne = activity.selectedPlan == PayReviewActivity.KEY_STEP_ONE
                val tag = activity.tag
                val eventName: String
                val from: String?
                if (isStepOne) {
                    eventName = StringDecoder.decode("", "")
                    ErrorLogger.log(tag, " ", eventName, " start,from:", activity.fromSource)
                    if (m_2.r(activity)) {
                        Logger2.log("mTAG + $eventName check usable,from:${activity.fromSource}")
                        PlayServicesHelper.getInstance()
                        if (PlayServicesHelper.isPlayServicesAvailable(activity) && IapHelper.checkFeatureSupported) {
                            ErrorLogger.log(tag, " ", eventName, " check can use,from:", activity.fromSource)
                            IapManager.getInstance()
                            IapManager.makePurchase(
                                activity,
                                StringDecoder.decode("", ""),
                                PurchaseCallback(7, activity, eventName, false)
                            )
                            return
                        }
                        Analytics.logEvent(
                            activity,
                            StringDecoder.decode("", ""),
                            eventName + " google play no exist"
                        )
                        Logger2.log(tag + " " + eventName + " check can not use")
                        activity.showPurchaseErrorDialog()
                        return
                    }
                    activity.logEvent(StringDecoder.decode("", ""), eventName + " Network Error")
                    activity.showPayFailedDialog()
                    from = activity.fromSource
                } else {
                    if (activity.selectedPlan != PayReviewActivity.KEY_STEP_TWO) {
                        return
                    }
                    eventName = StringDecoder.decode("", "")
                    ErrorLogger.log(tag, " ", eventName, " start,from:", activity.fromSource)
                    if (m_2.r(activity)) {
                        Logger2.log("mTAG + $eventName check usable,from:${activity.fromSource}")
                        PlayServicesHelper.getInstance()
                        if (PlayServicesHelper.isPlayServicesAvailable(activity) && IapHelper.checkFeatureSupported) {
                            ErrorLogger.log(tag, " ", eventName, " check can use,from:", activity.fromSource)
                            IapManager.getInstance()
                            IapManager.makePurchase(
                                activity,
                                StringDecoder.decode("", ""),
                                PurchaseCallback(7, activity, eventName, false)
                            )
                            return
                        }
                        activity.logEvent(
                            StringDecoder.decode("", ""),
                            eventName + " google play no exist"
                        )
                        Logger2.log(tag + " " + eventName + " check can not use")
                        activity.showPurchaseErrorDialog()
                        return
                    }
                    activity.logEvent(StringDecoder.decode("", ""), eventName + " Network Error")
                    activity.showPayFailedDialog()
                    from = activity.fromSource
                }
                ErrorLogger.log(tag, " ", eventName, " error no net,from:", from)
            }
            else -> (target as RemoveAdActivity).finish()
        }
    }
}
