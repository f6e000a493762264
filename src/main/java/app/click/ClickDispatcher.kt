package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.widget.alpha.activity.FeedbackActivity

import app.billing.IapManager
import app.callback.CustomCourseViewModel
import app.callback.ExerciseTimerDialog
import app.callback.PlanExerciseLoader
import app.ads.AdsConsentManager
import app.coroutines.CoroutineLauncher
import app.utils.AppContextHolder
import app.date.PlayServicesHelper
import app.runner.TaskRunner
import app.dispatch2.MultiDispatcher
import kotlin.NoWhenBranchMatchedException as NoBranchMatchedException
import app.dialog.FeedbackDialog
import app.feedback2.ActionFragment
import app.feedback2.FeedbackFragment
import app.feedback2.FeedbackResultFragment
import app.iap.ui.IapHelper
import app.insight.util.FeedbackUtils
import app.log.Logger2
import app.reminder.AppSettings
import app.reminder.dialog.BannerDialog
import app.reminder.dialog.GuideDialog
import app.reminder2.ReminderScheduler2
import app.speech.ScaleResetListener
import app.speech2.DeviceState
import app.speech2.TextToSpeechManager
import app.tts.WelvaBexStep1Fragment
import app.tts.WelvaBexStep2WaitingFragment
import app.tts.TtsSettingsFragment
import app.util.AppDataHelper
import app.utils.Analytics
import app.workout.WorkoutUtils
import com.zaldadex.insight.ui.detail.ArticleDetailActivity
import com.google.android.insight.ui.detail.DetailIntroActivity
import com.google.android.ui.BaseExit3DActivity
import com.google.android.ui.BaseSetting3DActivity
import com.google.android.ui.WelvaBexActivity
import com.google.android.ui.ttsActivity
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.LikeAndDislikeHelper
import com.google.gson.avo.WorkoutVo

import dispatch.ErrorLogger

import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityBreath
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityCompared
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExpert
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExplanation
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityGreat
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity

import purchase.PurchaseCallback

import ui.guide.PageNavClickListener

// Shared click listener; kind selects which action runs for the bound target.
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                val activity = target as ExerciseResultActivity
                if (activity.reminderSwitch.isChecked) {
                    when {
                        !ReminderScheduler2.canUseExactAlarms(activity) ->
                            ReminderScheduler2.openAppSettings(activity)
                        ReminderScheduler2.canPostReminders(activity) -> {
                            activity.reminderItem = ExerciseResultActivity.defaultReminder()
                            activity.showReminderDialog(activity.reminderItem!!)
                        }
                        else -> ReminderScheduler2.requestNotificationPermission(activity, 101)
                    }
                }
            }
            4 -> {
                val dialog = target as ExerciseTimerDialog
                dialog.adjustTime(true)
                dialog.refreshViews()
            }
            5 -> {
                val activity = target as CustomCourseActivity
                if (activity.workout != null) {
                    val vm = activity.viewModel.value as CustomCourseViewModel
                    val w: WorkoutVo = activity.workout!!
                    val items: List<ActionListVo> = w.dataList
                    CoroutineLauncher.launch(AppContextHolder.scope, null, PlanExerciseLoader(items, vm, null), 3)
                }
            }
            6 -> {
                (target as PlanListActivity).finish()
            }
            7 -> {
                val activity: Activity = target as GuideActivityBreath
                activity.startActivity(Intent(activity, GuideActivityExpert::class.java))
                activity.overridePendingTransition(2130772022, 2130772024)
            }
            8 -> {
                val activity = target as GuideActivityCompared
                activity.onNextStep()
                activity.startActivity(Intent(activity, GuideActivityGreat::class.java))
                activity.overridePendingTransition(2130772022, 2130772024)
            }
            9 -> {
                (target as GuideActivityExpert).finish()
            }
            10 -> {
                val activity = target as GuideActivityExplanation
                activity.onNextStep()
                activity.startActivity(Intent(activity, GuideActivityMuscle::class.java))
                activity.overridePendingTransition(2130772022, 2130772024)
            }
            11 -> {
                val dialog = target as FeedbackDialog
                val holder = dialog.args
                val idx = holder.index
                val host = holder.activity as FeedbackActivity
                try {
                    val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val intent = Intent("android.intent.action.PICK", uri)
                    val handlers = host.packageManager.queryIntentActivities(intent, 65536)
                    // Fall back to the document picker when no gallery app handles PICK.
                    val pickIntent: Intent
                    if (handlers.isNotEmpty()) {
                        pickIntent = Intent("android.intent.action.PICK", uri)
                    } else {
                        pickIntent = Intent("android.intent.action.OPEN_DOCUMENT")
                        pickIntent.addCategory("android.intent.category.OPENABLE")
                    }
                    if (handlers.isNotEmpty()) pickIntent.setDataAndType(uri, "image/*") else pickIntent.setType("image/*")
                    host.startActivityForResult(pickIntent, if (host.setSelectedIndex(idx)) 1004 else 1002)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            12 -> {
                val activity = target as BaseExit3DActivity
                Analytics.logEvent(activity, "exe_quit_click_choice", activity.formatEvent(3))
                activity.finishWithResult(true)
            }
            13 -> {
                (target as BaseSetting3DActivity).onBackPressed()
            }
            14 -> {
                val activity = target as WelvaBexActivity
                // Advance the TTS setup flow to its next step.
                val next = when (activity.m.ordinal) {
                    0 -> WelvaBexActivity.b_2.STEP1_WAITING
                    1 -> WelvaBexActivity.b_2.STEP1_COMPLETE
                    2 -> WelvaBexActivity.b_2.STEP2
                    3 -> WelvaBexActivity.b_2.STEP2_WAITING
                    4 -> WelvaBexActivity.b_2.STEP2_COMPLETE
                    5 -> WelvaBexActivity.b_2.STEP2_COMPLETE
                    else -> throw NoBranchMatchedException()
                }
                activity.m = next
                activity.u()
            }
            16 -> {
                val activity: ArticleDetailActivity = (target as com.google.android.insight.ui.detail.ArticleDetailPagerAdapter).activity
                activity.logQuit(0)
                activity.finishActivity(2130771997)
            }
            17 -> {
                (target as PageNavClickListener).onClick(view)
            }
            18 -> {
                val activity = target as DetailIntroActivity
                FeedbackUtils.logInsightEvent(activity, activity.source, "click_got_longclick")
                activity.finishActivity(0)
            }
            19 -> {
                with(target as ActionFragment) {
                    if (isAdded) {
                        if (actionStatus == statusResting) removeDislikeFragment()
                        else {
                            showTopPrompt()
                            postSkipEvent()
                        }
                    }
                }
            }
            20 -> {
                with(target as FeedbackResultFragment) {
                    val icon = dislikeIcon
                    if (icon != null) {
                        icon.animate()
                            .scaleX(1.2f).scaleY(1.2f)
                            .setDuration(120L)
                            .setListener(ScaleResetListener(icon))
                            .start()
                    }
                    val cur = LikeAndDislikeHelper.getLike(session.currentIndex)
                    if (cur != null && cur == 2) {
                        LikeAndDislikeHelper.toggleLike(session.currentIndex, 2)
                        updateLikeState()
                    } else {
                        LikeAndDislikeHelper.toggleLike(session.currentIndex, 2)
                        updateLikeState()
                        setRestMode(true)
                        val fm = childFragmentManager
                        val tx = fm.beginTransaction()
                        val actionId = session.loadCurrentAction(false).actionId
                        val b = Bundle()
                        b.putInt("id", actionId)
                        val frag: androidx.fragment.app.Fragment = FeedbackFragment()
                        frag.arguments = b
                        tx.add(2131363412, frag, "DislikeFragment")
                        tx.commitAllowingStateLoss()
                    }
                }
            }
            21 -> {
                with(target as FeedbackFragment) {
                    Analytics.logEvent(
                        mActivity,
                        "exe_click_dislike_reason",
                        AppDataHelper.getFragmentTitle(this) + "->" + itemId + "->1"
                    )
                    refreshCurrentFragment()
                }
            }
            22 -> {
                (target as WelvaBexStep1Fragment).ttsActivity()?.t()
                DeviceState.logEvent("TTSNotFoundStep1Fragment", "click download", false)
            }
            23 -> {
                val ctx: Context? = (target as TtsSettingsFragment).ttsActivity()
                if (ctx != null) TextToSpeechManager.getInstance(ctx).testSpeak(ctx.getString(2131952215))
                DeviceState.logEvent("TTSNotFoundStep2CompleteFragment", "click test", false)
            }
            24 -> {
                val activity = (target as WelvaBexStep2WaitingFragment).ttsActivity()
                if (activity != null) {
                    TextToSpeechManager.openTtsDataInstall(activity)
                    activity.m = WelvaBexActivity.b_2.STEP2_WAITING
                    activity.u()
                }
                DeviceState.logEvent("TTSNotFoundStep2WaitingFragment", "click down tip", false)
            }
            25 -> {
                val dialog = target as GuideDialog
                val pageIdx = dialog.currentPage
                if (pageIdx == 2) {
                    dialog.closeButton?.setText(dialog.getContext().getString(2131951878))
                } else if (pageIdx == 3) {
                    AppSettings.putBoolean3(dialog.getContext(), WorkoutUtils.decodeToUtf8("", ""), true)
                    if (dialog.showGuide) {
                        MewActivity.ActivityLauncher.start(dialog.hostContext as Activity, dialog.mode, true)
                    }
                    dialog.dismiss()
                }
                dialog.currentPage++
                dialog.viewPager?.setCurrentItem(dialog.currentPage)
            }
            26 -> {
                val dialog = target as BannerDialog
                dialog.container?.post(TaskRunner(dialog, 18))
            }
            27 -> {
                var keyName = WorkoutUtils.decodeToUtf8("", "")
                val activity = target as PayActivity
                activity.logEvent(keyName, activity.currentIds)
                val isOne = activity.currentPeriod == PayActivity.keyOne
                val holder = IapManager.holder
                val tag = activity.tag
                if (isOne) {
                    keyName = WorkoutUtils.decodeToUtf8("", "")
                    ErrorLogger.log(tag, " ", keyName, " start,from:", activity.entryPoint)
                    if (androidx.emoji2.text.m_2.r(activity)) {
                        Logger2.i("mTAG + " + keyName + " check usable,from:" + activity.entryPoint)
                        PlayServicesHelper.getInstance()
                        val available = PlayServicesHelper.isPlayServicesAvailable(activity)
                        if (available && IapHelper.checkFeatureSupported) {
                            ErrorLogger.log(tag, " ", keyName, " check can use,from:", activity.entryPoint)
                            holder.getInstance()
                            val pid = WorkoutUtils.decodeToUtf8("", "")
                            IapManager.makePurchase(activity, pid, TaskDispatcher(5, activity, keyName))
                        } else {
                            Analytics.logEvent(activity, WorkoutUtils.decodeToUtf8("", ""), "$keyName google play no exist")
                            Logger2.i("$tag $keyName check can not use")
                            activity.showNoticeDialog()
                        }
                    } else {
                        activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), "$keyName Network Error")
                        activity.showRetryDialog()
                        ErrorLogger.log(tag, " ", keyName, " error no net,from:", activity.entryPoint)
                    }
                } else if (activity.currentPeriod == PayActivity.keyTwo) {
                    keyName = WorkoutUtils.decodeToUtf8("", "")
                    ErrorLogger.log(tag, " ", keyName, " start,from:", activity.entryPoint)
                    if (androidx.emoji2.text.m_2.r(activity)) {
                        Logger2.i("mTAG + " + keyName + " check usable,from:" + activity.entryPoint)
                        PlayServicesHelper.getInstance()
                        val available = PlayServicesHelper.isPlayServicesAvailable(activity)
                        if (available && IapHelper.checkFeatureSupported) {
                            ErrorLogger.log(tag, " ", keyName, " check can use,from:", activity.entryPoint)
                            holder.getInstance()
                            val pid = WorkoutUtils.decodeToUtf8("", "")
                            IapManager.makePurchase(activity, pid, PurchaseCallback(6, activity, keyName, false))
                        } else {
                            activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), "$keyName google play no exist")
                            Logger2.i("$tag $keyName check can not use")
                            activity.showNoticeDialog()
                        }
                    } else {
                        activity.logEvent(WorkoutUtils.decodeToUtf8("", ""), "$keyName Network Error")
                        activity.showRetryDialog()
                        ErrorLogger.log(tag, " ", keyName, " error no net,from:", activity.entryPoint)
                    }
                }
            }
            28 -> {
                val activity = target as PayReviewActivity
                val srcFlag = WorkoutUtils.decodeToUtf8("", "")
                if (activity.fromSource == srcFlag) {
                    androidx.datastore.preferences.protobuf.k0_2.s()
                    val cur = androidx.datastore.preferences.protobuf.k0_2.r()
                    if (cur == null) {
                        MainActivity.launch(activity)
                    } else {
                        (cur as MainActivity).resetToHome()
                    }
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
        }
    }
}
