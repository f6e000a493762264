package app.click

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.action.ActionClickHandler
import app.billing.IapManager
import app.callback.ExerciseTimerDialog
import common.AppUtils
import app.date.PlayServicesHelper
import app.date.RegionUtils
import app.dialog.ExerciseDialog
import app.dialog.FeedbackDialog
import app.dispatch2.MultiDispatcher
import exercise.ExerciseVo
import app.exercise3.ThemedAlertBuilder
import app.feedback2.ActionFragment
import app.feedback2.FeedbackFragment
import app.feedback2.FeedbackResultFragment
import app.iap.ui.IapHelper
import app.insight.util.FeedbackUtils
import app.reminder.dialog.ExerciseListDialog
import app.reminder.dialog.GuideDialog
import app.search.SearchDialog
import app.settings.SettingsFragment
import app.speech.ScaleResetListener
import app.speech2.DeviceState
import app.speech2.TextToSpeechManager
import app.tts.TtsPromptFragment
import app.tts.TtsVoiceFragment
import app.tts.TtsWaitingFragment
import app.util.AppDataHelper
import app.utils.Analytics
import app.workout.WorkoutUtils
import com.google.android.insight.ui.detail.DetailIntroActivity
import com.google.android.ui.BaseExit3DActivity
import com.google.android.ui.BaseSetting3DActivity
import com.google.android.ui.WelvaBexActivity
import com.google.android.ui.hostActivity
import com.google.gson.avo.LikeAndDislikeHelper
import prisatra.exercises.slim.face.yoga.activity.ExerciseDetailActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityBreath
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityCompared
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew

/**
 * Shared click listener; [type] selects the action performed on [target].
 */
class ClickDispatcher2(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(it: View) {
        when (type) {
            4 -> {
                (target as ExerciseTimerDialog).dismiss()
            }
            5 -> {
                val value: String =
                    WorkoutUtils.decodeToUtf8("", "")
                val activity = target as CustomEditPlanActivity
                activity.defaultValue = value
                if (!activity.isEditingExisting) {
                    activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), activity.defaultValue)
                }
                if (activity.isEditingExisting) {
                    if (activity.selectedActions.toString() != activity.originalActions.toString()) {
                        if (activity.isEditingExisting) {
                            AppUtils.saveExerciseProgress(0, activity.plan.createdAt, 0)
                        }
                        activity.savePlan()
                    } else {
                        activity.savePlan()
                    }
                } else if (activity.originalPlanName != activity.planName) {
                    activity.savePlan()
                } else {
                    activity.hasChanges = true
                    activity.showPlanNameDialog()
                }
            }
            6 -> {
                val dialog = target as SearchDialog
                val inputView = dialog.inputView
                if (inputView != null) {
                    inputView.text?.clear()
                    dialog.clearAndRefresh()
                }
            }
            7 -> {
                (target as GuideActivityBreath).finish()
            }
            8 -> {
                val activity = target as GuideActivityCompared
                activity.onBackClicked()
                activity.finish()
            }
            9 -> {
                val activity = target as GuideActivityExplanation
                activity.onBackClicked()
                val next = activity.pager.currentItem - 1
                if (next >= 0) {
                    activity.pager.currentItem = next
                }
            }
            10 -> {
                val dialog = target as FeedbackDialog
                val request = dialog.args
                (request.activity as FeedbackActivity).takePhoto(request.index)
                dialog.dismiss()
            }
            11 -> {
                val exit = target as BaseExit3DActivity
                Analytics.logEvent(exit, "exe_quit_click_choice", exit.formatEvent(2))
                exit.finishWithResult(true)
            }
            12 -> {
                target as BaseSetting3DActivity
            }
            13 -> {
                (target as ExerciseDialog).dismiss()
            }
            14 -> {
                (target as ActionClickHandler).onClick(it)
            }
            15 -> {
                val activity = target as DetailIntroActivity
                FeedbackUtils.logInsightEvent(activity, activity.source, "click_got")
                activity.finishActivity(0)
            }
            16 -> {
                val fragment = target as ActionFragment
                val dislike = fragment.dislikeIcon
                if (dislike != null) {
                    dislike.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
                        .setListener(ScaleResetListener(dislike)).start()
                }
                val actionId = fragment.session.currentIndex
                LikeAndDislikeHelper.Companion.toggleLike(actionId, 1)
                fragment.updateLikeIcons()
            }
            17 -> {
                (target as FeedbackResultFragment).openSetting()
            }
            18 -> {
                val fragment = target as FeedbackFragment
                Analytics.logEvent(fragment.mActivity, "exe_click_dislike_reason", "${AppDataHelper.getFragmentTitle(fragment)}->${fragment.itemId}->0")
                fragment.refreshCurrentFragment()
            }
            19 -> {
                val activity = (target as TtsVoiceFragment).hostActivity()
                if (activity != null) {
                    activity.m = WelvaBexActivity.b_2.STEP2
                    activity.u()
                }
                DeviceState.logEvent("TTSNotFoundStep1CompleteFragment", "click btn", false)
            }
            20 -> {
                val activity = (target as TtsWaitingFragment).hostActivity()
                activity?.t()
                DeviceState.logEvent("TTSNotFoundStep1WaitingFragment", "click down tip", false)
            }
            21 -> {
                val activity = (target as TtsPromptFragment).hostActivity()
                if (activity != null) {
                    TextToSpeechManager.openTtsDataInstall(activity)
                    activity.m = WelvaBexActivity.b_2.STEP2_WAITING
                    activity.u()
                }
                DeviceState.logEvent("TTSNotFoundStep2Fragment", "click next", false)
            }
            23 -> {
                (target as ExerciseListDialog).dismiss()
            }
            24 -> {
                (target as GuideDialog).dismiss()
            }
            25 -> {
                val fragment = target as SettingsFragment
                Analytics.logEvent(fragment.context, WorkoutUtils.decodeToUtf8("", ""), "")
                val productId: String = WorkoutUtils.decodeToUtf8("", "")
                if (!androidx.emoji2.text.m_2.r(fragment.context)) {
                    try {
                        val alert = ThemedAlertBuilder(fragment.context)
                        alert.setMessage(2131952064)
                        alert.setPositiveButton(2131952091, null)
                        alert.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return
                }
                if (PlayServicesHelper.isPlayServicesAvailable(fragment.requireContext()) && IapHelper.checkFeatureSupported) {
                    IapManager.init()
                    IapManager.makePurchase(fragment.context as Activity, productId, MultiDispatcher(fragment, 24))
                    return
                }
                try {
                    val alert2 = ThemedAlertBuilder(fragment.context)
                    alert2.setMessage(2131952073)
                    alert2.setPositiveButton(2131952091, null)
                    alert2.create().show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            26 -> {
                (target as PayActivity).finish()
            }
            27 -> {
                val activity = target as PayActivity2
                if (activity.isTrialSource()) {
                    activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), activity.planType)
                } else if (RegionUtils.isTargetRegion(activity)) {
                    activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), activity.planType)
                } else {
                    activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), activity.getPlanKey())
                }

                when (activity.planType) {
                    PayActivity2.KEY_FIRST -> {
                        activity.startPay(WorkoutUtils.decodeToUtf8("", ""))
                    }
                    PayActivity2.KEY_SECOND -> {
                        activity.startPay(WorkoutUtils.decodeToUtf8("", ""))
                    }
                    PayActivity2.KEY_THIRD -> {
                        if (activity.needsPaywall) {
                            activity.startPay(
                                WorkoutUtils.decodeToUtf8(
                                    "",
                                    ""
                                )
                            )
                            return
                        }
                        activity.startPay(WorkoutUtils.decodeToUtf8("", ""))
                    }
                }

            }
            else -> {
                val activity = target as PayActivityNew
                activity.navigateToHistoryIfNeeded()
                activity.finish()
            }
        }
    }
}
