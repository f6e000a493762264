package app.click

import app.exercise3.ThemedAlertBuilder
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import app.base.BaseActivity2
import app.billing.IapManager
import app.calendar.CalendarCard
import app.calendar.CalendarViewHolder
import app.calendar.TextItemAdapter
import app.callback.ExerciseTimerDialog
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter
import com.google.android.insight.ui.detail.DetailIntroActivity
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.reminder.dialog.ConfirmDialog
import app.dialog.FeedbackDialog
import dispatch.ErrorLogger
import model.LabelItem
import app.feedback2.FeedbackFragment
import app.feedback2.PreviewFragment
import app.iap.ui.IapHelper
import app.insight.util.FeedbackUtils
import app.insight.util.FontManager
import app.insight.util.InsightPrefs
import ui.guide.HideAnimationListener
import java.util.Calendar
import prisatra.exercises.slim.face.yoga.activity.ExerciseDetailActivity
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomExerciseSheet
import prisatra.exercises.slim.face.yoga.activity.guide.ActivityStack
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityBreath
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityGreat
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityMuscle
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityTongue
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayActivity3
import prisatra.exercises.slim.face.yoga.iap.RemoveAdActivity
import app.log.Logger2
import exercise.ExerciseVo
import app.reminder.AppSettings
import app.reminder.OnboardingSetting
import ui.promo.ProgressRowHolder
import app.date.PlayServicesHelper
import app.date.RegionUtils
import app.reminder.dialog.ReminderDialog
import app.settings.CustomPlanFragment
import app.speech2.DeviceState
import app.utils.Analytics
import app.workout.WorkoutUtils
import touch.TouchTimingTracker
import tts.TtsWaitFragment
import purchase.PurchaseResultCallback
import app.util.AppDataHelper
import com.google.android.ui.ttsActivity

// Shared click listener: actionId selects which handler runs against target.
class ClickDispatcher3(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {

    constructor(
        adapter: TextItemAdapter,
        item: LabelItem,
        holder: TextItemAdapter.TextViewHolder
    ) : this(adapter, 27)

    override fun onClick(view: View) {
        when (actionId) {
            3 -> {
                if ((target as ExerciseDetailActivity).workoutVo != null) {
                    (target as ExerciseDetailActivity).position++
                    if ((target as ExerciseDetailActivity).position == (target as ExerciseDetailActivity).exerciseList.size - 1) {
                        (target as ExerciseDetailActivity).nextButton.visibility = View.GONE
                    }
                    if ((target as ExerciseDetailActivity).previousButton.visibility == View.GONE) {
                        (target as ExerciseDetailActivity).previousButton.visibility = View.VISIBLE
                    }
                    if ((target as ExerciseDetailActivity).position >= 0 && (target as ExerciseDetailActivity).position < (target as ExerciseDetailActivity).exerciseList.size) {
                        (target as ExerciseDetailActivity).exercise = (target as ExerciseDetailActivity).exerciseList[(target as ExerciseDetailActivity).position]
                        (target as ExerciseDetailActivity).actionFrames =
                            (target as ExerciseDetailActivity).workoutVo!!.actionFramesMap[
                                (target as ExerciseDetailActivity).exercise.id
                            ]!!
                        (target as ExerciseDetailActivity).refresh()
                    }
                }
            }
            4 -> {
                if ((target as CustomExerciseSheet).selectedItems.size > 0) {
                    ((target as CustomExerciseSheet).pendingState)?.onDataChanged((target as CustomExerciseSheet).selectedItems)
                    if ((target as CustomExerciseSheet).initialCountText == CustomPlanFragment.TAG) {
                        val activity = (target as CustomExerciseSheet).requireActivity()
                        val intent = Intent(
                            activity,
                            CustomEditPlanActivity::class.java
                        )
                        val bundle = Bundle()
                        bundle.putSerializable(
                            WorkoutUtils.decodeToUtf8("", ""),
                            (target as CustomExerciseSheet).selectedItems
                        )
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                    if ((target as CustomExerciseSheet).dialog is BottomSheetDialog) {
                        (((target as CustomExerciseSheet).dialog as BottomSheetDialog).behavior.isHideable)
                    }
                    (target as CustomExerciseSheet).dismiss()
                }
            }
            5 -> {
                (target as ExerciseTimerDialog).listener?.onSelected((target as ExerciseTimerDialog).action)
                (target as ExerciseTimerDialog).dismiss()
            }
            6 -> {
                (target as TouchTimingTracker).release()
            }
            7 -> {
                AppSettings.putBoolean3((target as GuideActivityGreat).baseContext, WorkoutUtils.decodeToUtf8("", ""), true)
                (target as GuideActivityGreat).logPageView(WorkoutUtils.decodeToUtf8("", ""))
                if (!IapHelper.isPurchaseAllowed()) {
                    (target as GuideActivityGreat).logPageView(WorkoutUtils.decodeToUtf8("", ""))
                }
                if (IapHelper.hasRemoveAds()) {
                    (target as GuideActivityGreat).logPageView(WorkoutUtils.decodeToUtf8("", ""))
                }
                var removeAdsPurchased = true
                if (!OnboardingSetting.isIntroSeen()) {
                    removeAdsPurchased = IapHelper.hasPurchasedSku(WorkoutUtils.decodeToUtf8("", ""))
                    Logger2.info("MyIapHelper hasRemoveAds ：$removeAdsPurchased")
                }
                if (removeAdsPurchased) {
                    (target as GuideActivityGreat).logPageView(WorkoutUtils.decodeToUtf8("", ""))
                }
                if (AppSettings.isEnabled((target as GuideActivityGreat)) && !IapHelper.hasRemoveAds() && RegionUtils.isTargetRegion(
                        (target as GuideActivityGreat)
                    )
                ) {
                    PayActivity2.start((target as GuideActivityGreat), WorkoutUtils.decodeToUtf8("", ""), null)
                } else {
                    (target as GuideActivityGreat).logPageExit(WorkoutUtils.decodeToUtf8("", ""))
                    val mainActivity = androidx.datastore.preferences.protobuf.k0_2.s().r()
                    if (mainActivity == null) {
                        MainActivity.start((target as GuideActivityGreat))
                    } else {
                        (mainActivity as MainActivity).onGuideFinished()
                    }
                }
                // Close every activity opened during the guide flow.
                val activities = ActivityStack.instance.activities
                val iterator: Iterator<*> = activities.iterator()
                while (iterator.hasNext()) {
                    val activity: Activity = iterator.next() as Activity
                    if (activity is BaseActivity2) {
                        (activity as BaseActivity2).closeAll()
                    } else {
                        activity.finish()
                    }
                }
                activities.clear()
            }
            8 -> {
                (target as GuideActivityMuscle).startActivity(
                    Intent(
                        (target as GuideActivityMuscle),
                        GuideActivityTongue::class.java
                    )
                )
                (target as GuideActivityMuscle).overridePendingTransition(
                    2130772022,
                    2130772024
                )
            }
            9 -> {
                (target as GuideActivityTongue).startActivity(
                    Intent(
                        (target as GuideActivityTongue),
                        GuideActivityBreath::class.java
                    )
                )
                (target as GuideActivityTongue).overridePendingTransition(
                    2130772022,
                    2130772024
                )
            }
            10 -> {
                (target as ConfirmDialog).dismiss()
            }
            11 -> {
                val position = (target as FeedbackDialog).args
                val activity = position.activity as FeedbackActivity
                val pos = position.index
                if (pos >= 0) {
                    if (pos < activity.photoUris.size) {
                        activity.photoUris.removeAt(pos)
                        activity.photoAdapter.notifyDataSetChanged()
                        activity.updateSubmitState()
                    }
                }
                (target as FeedbackDialog).dismiss()
            }
            12 -> {
                (target as android.app.Dialog).dismiss()
            }
            13 -> {
                val activity = (target as ArticleDetailPagerAdapter).activity
                if (!activity.clickLocked) {
                    activity.clickLocked = true
                    activity.handler.sendEmptyMessageDelayed(0, 500)
                    FeedbackUtils.logInsightEvent(activity, "insight_question_mark_click", "")
                    if (InsightPrefs.getInstance().shouldShowIntro(activity)) {
                        InsightPrefs.getInstance().showIntro = 0
                        InsightPrefs.getPrefs(activity).edit().putBoolean(
                            "show_intro",
                            false
                        ).apply()
                        for (integer2 in (target as ArticleDetailPagerAdapter).pageStates.keys) {
                            (target as ArticleDetailPagerAdapter).pageStates[integer2]?.toggleButton?.visibility =
                                View.GONE
                        }
                    }
                    val intent = Intent(activity, DetailIntroActivity::class.java)
                    intent.putExtra(
                        "articles",
                        (target as ArticleDetailPagerAdapter).articles
                    )
                    intent.putExtra("type", 0)
                    activity.startActivity(intent)
                }
            }
            14 -> {
                val activity = (target as DetailIntroActivity)
                FeedbackUtils.logInsightEvent(
                    activity,
                    activity.source,
                    "click_next"
                )
                val handler = activity.handler
                handler.removeMessages(3)
                handler.removeMessages(4)
                activity.introController.setVisible(false)
                val animation =
                    TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                    )
                animation.duration = 300
                animation.setAnimationListener(HideAnimationListener(activity))
                activity.contentView.startAnimation(animation)
                activity.nextView.visibility = View.VISIBLE
                val animation2 = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                )
                animation2.duration = 300
                activity.nextView.startAnimation(animation2)
            }
            15 -> {
                val activity = (target as InsightFeedbackDialogActivity)
                if (!activity.hasSecondAnswer) {
                    FeedbackUtils.logInsightEvent(
                        activity, "insight_unhelp_reason", "id_" + activity.article.id +
                                "_inaccurate_information"
                    )
                }
                activity.hasSecondAnswer = !activity.hasSecondAnswer
                activity.icon2.setImageResource(
                    if (activity.hasSecondAnswer) 2131231301 else 2131231302
                )
                activity.label2.setTextColor(activity.resources.getColor(if (activity.hasSecondAnswer)
                    if (InsightPrefs.getInstance().isDarkMode(activity))
                        2131099961
                    else
                        2131099960
                else
                    if (InsightPrefs.getInstance().isDarkMode(activity))
                        2131099959
                    else
                        2131099958, null))
                activity.label2.setTypeface(
                    if (activity.hasSecondAnswer) FontManager.getInstance().getBoldTypeface() else FontManager.getInstance().getRegularTypeface()
                )
                activity.updateSubmitState()
            }
            16 -> {
                (target as PreviewFragment).animateClose()
            }
            17 -> {
                val activity = (target as FeedbackFragment).mActivity
                Analytics.logEvent(
                    activity,
                    "exe_click_dislike_reason",
                    AppDataHelper.getFragmentTitle(target as FeedbackFragment) + "->" + (target as FeedbackFragment).itemId + "->3"
                )
                (target as FeedbackFragment).refreshCurrentFragment()
            }
            18 -> {
                (target as AlertDialog).dismiss()
            }
            19 -> {
                (target as TtsWaitFragment).ttsActivity()?.retry()
                DeviceState.track("TTSNotFoundStep1WaitingFragment", "click down", false)
            }
            20 -> {
                (target as ReminderDialog).dismiss()
            }
            21 -> {
                if ((target as PayActivity2).isTrialSource()) {
                    (target as PayActivity2).logEvent(
                        WorkoutUtils.decodeToUtf8("", ""),
                        ""
                    )
                    (target as PayActivity2).finish()
                } else {
                    if (RegionUtils.isTargetRegion((target as PayActivity2))) {
                        (target as PayActivity2).logEvent(
                            WorkoutUtils.decodeToUtf8("", ""),
                            ""
                        )
                    }
                    if ((target as PayActivity2).needsPaywall) {
                        val prefs = AppSettings.getOtherPrefs((target as PayActivity2))
                        val showDialog = prefs.getBoolean(
                            AppSettings.FLAG_KEY,
                            true
                        )
                        if (showDialog) {
                            (target as PayActivity2).showPayFragment(2)
                        } else {
                            (target as PayActivity2).finish()
                        }
                    } else {
                        (target as PayActivity2).exitToMain()
                    }
                }
            }
            22 -> {
                if (RegionUtils.isTargetRegion((target as PayActivity3))) {
                    (target as PayActivity3).logEvent(
                        WorkoutUtils.decodeToUtf8("", ""),
                        "${(target as PayActivity3).productId}_${(target as PayActivity3).variant}"
                    )
                } else {
                    (target as PayActivity3).logEvent(
                        WorkoutUtils.decodeToUtf8("", ""),
                        (target as PayActivity3).buildOrderKey()
                    )
                }
                when ((target as PayActivity3).variant) {
                    PayActivity3.DEFAULT_VARIANT_1 -> {
                        (target as PayActivity3).checkPurchase(WorkoutUtils.decodeToUtf8("", ""))
                    }
                    PayActivity3.DEFAULT_VARIANT -> {
                        (target as PayActivity3).checkPurchase(WorkoutUtils.decodeToUtf8("", ""))
                    }
                    PayActivity3.SOURCE_SPECIAL -> {
                        (target as PayActivity3).checkPurchase(WorkoutUtils.decodeToUtf8("", ""))
                    }
                }
            }
            23 -> {
                val event = WorkoutUtils.decodeToUtf8("", "")
                (target as RemoveAdActivity).logEvent(event, "")
                val action = WorkoutUtils.decodeToUtf8("", "")
                val productId =
                    (target as RemoveAdActivity).tag
                val from = (target as RemoveAdActivity).source
                Logger2.info("$productId $action start,from:$from")
                if (!androidx.emoji2.text.m_2.r((target as RemoveAdActivity))) {
                    Analytics.logEvent(
                        (target as RemoveAdActivity),
                        WorkoutUtils.decodeToUtf8("", ""),
                        action + " Network Error"
                    )
                    try {
                        val builder: androidx.appcompat.app.AlertDialog.Builder = ThemedAlertBuilder((target as RemoveAdActivity))
                        builder.setMessage(2131952064)
                        builder.setPositiveButton(2131952091, null)
                        builder.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ErrorLogger.log(productId, " ", action, " error no net,from:", from)
                    return
                }
                Logger2.info("mTAG + $action check usable,from:$from")
                if (!PlayServicesHelper.isPlayServicesAvailable((target as RemoveAdActivity)
                            ) || !IapHelper.checkFeatureSupported
                ) {
                    Analytics.logEvent(
                        (target as RemoveAdActivity),
                        WorkoutUtils.decodeToUtf8("", ""),
                        action + " google play no exist"
                    )
                    Logger2.info("$productId $action check can not use")
                    try {
                        val builder: androidx.appcompat.app.AlertDialog.Builder = ThemedAlertBuilder((target as RemoveAdActivity))
                        builder.setMessage(2131952073)
                        builder.setPositiveButton(2131952091, null)
                        builder.create().show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
                ErrorLogger.log(productId, " ", action, " check can use,from:", from)
                IapManager.holder.init()
                IapManager.makePurchase(
                    (target as RemoveAdActivity),
                    WorkoutUtils.decodeToUtf8("", ""),
                    PurchaseResultCallback(9, (target as RemoveAdActivity), action)
                )
            }
            24 -> {
                (target as ProgressRowHolder).listener?.onPause()
            }
            25 -> {
                val holder = target as CalendarViewHolder
                Analytics.logEvent(
                    holder.context,
                    WorkoutUtils.decodeToUtf8("", ""),
                    WorkoutUtils.decodeToUtf8("", "")
                )
                // Advance the shown month by one.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = holder.lastUpdated
                calendar.add(2, 1)
                holder.lastUpdated = calendar.timeInMillis
                holder.loadCalendar(holder.context)
            }
            26 -> (target as CalendarCard).startTraining()
            else -> target as TextItemAdapter
        }
    }
}
