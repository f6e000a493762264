package prisatra.exercises.slim.face.yoga.activity

import dispatch.AmPmChangeAction

import listeners.ActionRunner
import app.click.ClickDispatcher
import app.click.DialogCallback

import app.listeners.ActionDispatcher
import app.listeners.DispatchingCallback
import app.listeners.ExerciseResultAnimator
import app.listeners.ExerciseResultMotionListener
import app.listeners.MoveTouchListener
import app.listeners.MultiActionClickListener
import app.listeners.NextActionClickListener
import app.listeners.ResultAnimationListener
import app.listeners.ResultNavClickListener
import app.listeners.RetryClickListener
import app.listeners.ShowDialogClickListener
import app.listeners.ViewFadeListener
import app.listeners.WindowInsetsHandler

import app.callback.CustomCourseViewModel
import app.callback.PlanNameLoader

import app.ads.AdFlowController
import app.ads.AdManager
import app.ads.HighResultAd
import app.ads.NewUserResultAd
import app.ads.ResultInterstitialAd
import app.ads.SplashAdManager
import app.ads.SplashNewUserAds
import app.ads.SplashTestBAds

import adevents.AdEvents

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.lifecycle.Observer

import app.reminder.AppSettings
import app.reminder.ExploreUtils
import app.reminder.ReminderSettings
import app.reminder.dialog.GuideDialog
import app.reminder.dialog.ReminderDialog
import app.reminder2.ReminderScheduler2
import util.DebugOptions
import app.date.RatePromptManager
import app.date.RegionUtils
import app.date.ReminderTimeComparator as ReminderComparator
import app.date.WeakHandler
import app.insight.util.ScreenUtils
import app.language.MultiLanguageUtil
import base.BaseActivity
import app.time.ActionInfo
import app.workout.WorkoutUtils
import toast.ToastUtils
import app.utils.Analytics
import logging.ScreenLogger
import app.iap.ui.IapHelper
import app.util.LazyFactory
import security.IntegrityCheck
import theme.ThemeHelper
import window.WindowHelper

import com.google.gson.avo.WorkoutVo

import java.util.Arrays
import java.util.Calendar
import java.util.Collections

import prisatra.exercises.slim.face.yoga.iap.PayActivity
import prisatra.exercises.slim.face.yoga.iap.PayActivityNew
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem
import prisatra.exercises.slim.face.yoga.view.MScrollView

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExerciseResultActivity : BaseActivity(), ReminderDialog.ReminderCallback, WeakHandler.WeakOwner {

    var handler: WeakHandler<ExerciseResultActivity>? = null

    lateinit var arrowImage: ImageView
    var restoring: Boolean = false
    var firstLaunch: Boolean = false
    var fromHistory: Boolean = false
    var animStarted: Boolean = false
    val viewModel: Lazy<CustomCourseViewModel> = LazyFactory.create(ActionDispatcher(this, 1))
    var skipOnResume: Boolean = false
    var reminderPending: Boolean = false
    lateinit var levelLabel: TextView
    lateinit var resultPanel: ConstraintLayout
    lateinit var reminderLabel: TextView
    lateinit var reminderPanel: ConstraintLayout
    lateinit var reminderValue: TextView
    lateinit var reminderSwitch: Switch
    var outroAnimator: AnimatorSet? = null
    lateinit var headerView: View
    lateinit var avatarImage: ImageView
    lateinit var checkImage: ImageView
    val messageIds = listOf(
        2131952198,
        2131952199,
        2131952200
    )
    lateinit var messageView: TextView
    lateinit var linkView: TextView
    lateinit var reminderSummary: TextView
    lateinit var frameFooter: FrameLayout
    lateinit var frameContainer: FrameLayout
    lateinit var workoutNameView: TextView
    lateinit var footerLayout: ConstraintLayout
    lateinit var spaceTop: Space
    lateinit var reminderAltLabel: TextView
    lateinit var contentContainer: ConstraintLayout
    lateinit var spaceMid1: Space
    lateinit var spaceMid2: Space
    lateinit var spaceMid3: Space
    lateinit var spaceMid4: Space
    lateinit var skipButton: TextView
    var introAnimator: AnimatorSet? = null
    lateinit var badgeView: ImageView
    lateinit var spaceMid5: Space
    lateinit var spaceBottomA: Space
    lateinit var spaceBottom: View
    lateinit var starView1: ImageView
    lateinit var starView2: ImageView
    lateinit var actionImage: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var circleImage: ImageView
    var workout: WorkoutVo? = null
    lateinit var scrollView: MScrollView
    var resultData: ActionInfo? = null
    lateinit var headlineView: TextView
    var reminderDialog: ReminderDialog? = null
    @JvmField
    var reminderItem: ReminderItem? = null
    lateinit var cardFirst: CardView
    lateinit var spaceAfterCard: Space
    lateinit var cardSecond: CardView
    lateinit var spaceEnd: Space
    lateinit var backImage: ImageView
    var loopAnimator: AnimatorSet? = null
    var waitingForPermission: Boolean = false
    lateinit var replayTextView: TextView
    lateinit var nextImageView: ImageView
    lateinit var levelArrow1: ImageView
    val reminderList = ArrayList<ReminderItem>()

    fun startIntroAnimation() {
        if (!isDestroyed && !isFinishing) {
            val progressAnimator1 = ValueAnimator.ofFloat(0.0f, 70.0f).apply {
                duration = 2000L
                interpolator = LinearInterpolator()
                addUpdateListener(ExerciseResultMotionListener(this@ExerciseResultActivity, 1))
            }

            val star2TransXAnim =
                ObjectAnimator.ofFloat(starView2, WorkoutUtils.decodeToUtf8("", ""), 0.2f, 1.5f, 0.5f).apply {
                    duration = 2000L
                }
            val star2TransYAnim =
                ObjectAnimator.ofFloat(starView2, WorkoutUtils.decodeToUtf8("", ""), 0.2f, 1.5f, 0.5f).apply {
                    duration = 2000L
                }
            val star1TransXAnim =
                ObjectAnimator.ofFloat(starView1, WorkoutUtils.decodeToUtf8("", ""), 1.5f, 0.5f, 1.5f).apply {
                    duration = 2000L
                }
            val star1TransYAnim =
                ObjectAnimator.ofFloat(starView1, WorkoutUtils.decodeToUtf8("", ""), 1.5f, 0.5f, 1.5f).apply {
                    duration = 2000L
                }

            val actionTransXAnim =
                ObjectAnimator.ofFloat(actionImage, WorkoutUtils.decodeToUtf8("", ""), 1.5f, 0.5f, 1.5f).apply {
                    duration = 2000L
                }
            val actionTransYAnim =
                ObjectAnimator.ofFloat(actionImage, WorkoutUtils.decodeToUtf8("", ""), 1.5f, 0.5f, 1.5f).apply {
                    duration = 2000L
                }

            this.introAnimator = AnimatorSet().apply {
                playTogether(
                    progressAnimator1,
                    star2TransXAnim,
                    star2TransYAnim,
                    star1TransXAnim,
                    star1TransYAnim,
                    actionTransXAnim,
                    actionTransYAnim
                )
                duration = 2000L
            }
            this.introAnimator?.start()
            this.introAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    val activity = this@ExerciseResultActivity
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val width1 = if (circleImage.width != 0 && checkImage.width != 0) {
                            (checkImage.width * 1.0f) / circleImage.width
                        } else {
                            0.516f
                        }

                        val scaleXAnim =
                            ObjectAnimator.ofFloat(circleImage, WorkoutUtils.decodeToUtf8("", ""), 1.0f, width1).apply {
                                duration = 500L
                            }
                        val scaleYAnim =
                            ObjectAnimator.ofFloat(circleImage, WorkoutUtils.decodeToUtf8("", ""), 1.0f, width1).apply {
                                duration = 500L
                            }

                        val translateYAnim =
                            ObjectAnimator.ofFloat(
                                circleImage,
                                WorkoutUtils.decodeToUtf8("", ""),
                                0.0f,
                                ((checkImage.y - circleImage.y) - (circleImage.height - checkImage.height) / 2) - (0.07f * checkImage.height)
                            ).apply {
                                duration = 500L
                            }
                        val fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                            duration = 500L
                            addUpdateListener(ViewFadeListener(activity, 1))
                        }

                        val revealProgressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                            duration = 500L
                            addUpdateListener(ExerciseResultAnimator(activity, 1))
                        }

                        activity.outroAnimator = AnimatorSet().apply {
                            playTogether(
                                scaleXAnim,
                                scaleYAnim,
                                translateYAnim,
                                fadeAnimator,
                                revealProgressAnimator
                            )
                        }
                        activity.outroAnimator?.start()
                        activity.outroAnimator?.addListener(
                            ResultAnimationListener(activity)
                        )
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
    }

    companion object {
        const val ZERO_OFFSET = 0

        @JvmStatic
        fun openMew(activity: ExerciseResultActivity, isPrimary: Boolean) {
            var toastMsg1: String
            if (RegionUtils.getRegion(activity) == WorkoutUtils.decodeToUtf8("", "")) {
                toastMsg1 = ""
                toastMsg1 += if (isPrimary) { WorkoutUtils.decodeToUtf8("", "") } else { WorkoutUtils.decodeToUtf8("", "") }
                ToastUtils.sendEvent(activity, WorkoutUtils.decodeToUtf8("", ""), toastMsg1)
            } else {
                toastMsg1 = ""
                toastMsg1 += if (isPrimary) { WorkoutUtils.decodeToUtf8("", "") } else { WorkoutUtils.decodeToUtf8("", "") }
                ToastUtils.sendEvent(activity, WorkoutUtils.decodeToUtf8("", ""), toastMsg1)
            }

            val isFirst = RegionUtils.getRegion(activity) == WorkoutUtils.decodeToUtf8("", "")
            if (isFirst && !AppSettings.getBoolean(activity, WorkoutUtils.decodeToUtf8("", ""), false)) {
                GuideDialog.Factory.create(
                    if (isPrimary) {
                        2
                    } else {
                        3
                    },
                    activity,
                    true
                ).show()
            } else {
                val position = if (isPrimary) { 2 } else { 3 }
                val intent = Intent(activity, MewActivity::class.java)
                intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), position)
                intent.putExtra(WorkoutUtils.decodeToUtf8("", ""), false)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    2130772022,
                    2130772024
                )
            }
        }

        @JvmStatic
        fun defaultReminder(): ReminderItem {
            val reminder = ReminderItem().apply {
                repeat[0] = true
                repeat[1] = true
                repeat[2] = true
                repeat[3] = true
                repeat[4] = true
                repeat[5] = true
                repeat[6] = true
                isSelected = true
            }
            val now = Calendar.getInstance()
            reminder.hour = now[Calendar.HOUR_OF_DAY]
            reminder.minute = now[Calendar.MINUTE]
            return reminder
        }
    }

    // Stretches the page to the screen when the content leaves enough free height, otherwise lets it scroll.
    fun layoutContent() {
        val lineHeight = resources.getDimensionPixelOffset(2131166012) * 194.0f / 173

        val resultsNum = measureTextHeight(
            this.headlineView,
            resources.getDimensionPixelOffset(2131165855)
        )
        val textHeight2 = measureTextHeight(
            this.levelLabel,
            resources.getDimensionPixelOffset(2131165941)
        )
        val textSpaceHeight1 = resources.getDimensionPixelOffset(2131165897)
        val textSpaceHeight2 = resources.getDimensionPixelOffset(2131165897)

        val reminderContentHeight = if (reminderPanel.visibility == View.VISIBLE) {
            val primaryReminderContent =
                measureTextHeight(
                    reminderLabel,
                    resources.getDimensionPixelOffset(2131165931)
                )
            val secondaryReminderContent =
                measureTextHeight(
                    reminderValue,
                    resources.getDimensionPixelOffset(2131165931)
                )
            val reminderSpaceHeight = (resources.getDimensionPixelOffset(2131165893))
            primaryReminderContent + secondaryReminderContent + reminderSpaceHeight
        } else {
            val primaryReminderContent =
                measureTextHeight(
                    reminderAltLabel,
                    resources.getDimensionPixelOffset(2131165931)
                )
            val reminderSpaceHeight = (resources.getDimensionPixelOffset(2131165864))
            primaryReminderContent + reminderSpaceHeight
        }

        val clearHeight = (k0_2.B(this)).toFloat()
        val activeTopMargin = (backImage.layoutParams as FrameLayout.LayoutParams).topMargin +
            (34.0f * resources.displayMetrics.density + 0.5f).toInt()
        val screenWidth = (k0_2.C(this)).toFloat()
        val targetWidth = (screenWidth - resources.getDimension(2131165864)) * 164 / 335.0f
        val targetHeight = (clearHeight - resources.getDimension(2131165864)) * 165 / 503.0f
        val targetRatioWidth = if (cardFirst.visibility != View.VISIBLE) targetHeight else targetWidth
        val contentPrimaryHeight =
            (clearHeight - lineHeight - resultsNum - textHeight2 - textSpaceHeight1 - textSpaceHeight2 - reminderContentHeight - activeTopMargin - targetRatioWidth)
        val contentLayoutParams = contentContainer.layoutParams as FrameLayout.LayoutParams
        val spaceTopParams = spaceTop.layoutParams as ConstraintLayout.LayoutParams
        val spaceAfterCardParams = spaceAfterCard.layoutParams as ConstraintLayout.LayoutParams
        val spaceMid1Params = spaceMid1.layoutParams as ConstraintLayout.LayoutParams
        val spaceMid2Params = spaceMid2.layoutParams as ConstraintLayout.LayoutParams
        val spaceMid3Params = spaceMid3.layoutParams as ConstraintLayout.LayoutParams
        val spaceMid4Params = spaceMid4.layoutParams as ConstraintLayout.LayoutParams
        val spaceMid5Params = spaceMid5.layoutParams as ConstraintLayout.LayoutParams
        val spaceEndParams = spaceEnd.layoutParams as ConstraintLayout.LayoutParams
        val spaceBottomAParams = spaceBottomA.layoutParams as ConstraintLayout.LayoutParams
        val spaceBottomParams = spaceBottom.layoutParams as ConstraintLayout.LayoutParams
        val minContentHeight = resources.getDimensionPixelOffset(2131165752)

        if (contentPrimaryHeight > minContentHeight) {
            scrollView.setFillViewport(true)
            contentLayoutParams.height = k0_2.B(this)
            if (reminderPanel.visibility == View.VISIBLE) {
                spaceTopParams.verticalWeight = 71.0f
                spaceMid5Params.verticalWeight = 39.0f
                spaceEndParams.bottomToTop = 2131362882
            } else {
                spaceTopParams.verticalWeight = 109.0f
                spaceMid5Params.verticalWeight = 30.0f
                spaceEndParams.bottomToTop = 2131362883
            }
            if (cardFirst.visibility == View.VISIBLE) {
                val topMarginForContent =
                    (backImage.layoutParams as FrameLayout.LayoutParams).topMargin + ScreenUtils.dpToPx(
                        this,
                        34.0f
                    )
                spaceTopParams.height = (resources.getDimensionPixelOffset(2131165905)) + topMarginForContent
                spaceTopParams.verticalWeight = 0.0f
                spaceAfterCardParams.verticalWeight = 28.0f
                spaceEndParams.verticalWeight = 1.0f
            } else {
                spaceAfterCardParams.verticalWeight = 1.0f
                spaceEndParams.verticalWeight = 12.0f
            }
            spaceMid1Params.verticalWeight = 32.0f
            spaceMid2Params.verticalWeight = 20.0f
            spaceMid3Params.verticalWeight = 20.0f
            spaceMid4Params.verticalWeight = 12.0f
            spaceBottomAParams.verticalWeight = 40.0f

            spaceBottomParams.verticalWeight = 52.0f
        } else {
            scrollView.setFillViewport(false)
            contentLayoutParams.height = -2
            if (reminderPanel.visibility == View.VISIBLE) {
                spaceTopParams.height = (resources.getDimension(2131165728)).toInt()
                spaceMid5Params.height = (resources.getDimension(2131165861)).toInt()
                spaceEndParams.bottomToTop = 2131362882
            } else {
                spaceTopParams.height = (resources.getDimension(2131165728)).toInt()
                spaceMid5Params.height = (resources.getDimension(2131165843)).toInt()
                spaceEndParams.bottomToTop = 2131362883
            }
            if (cardFirst.visibility == View.VISIBLE) {
                val topMarginForContent =
                    (backImage.layoutParams as FrameLayout.LayoutParams).topMargin + ScreenUtils.dpToPx(
                        this,
                        34.0f
                    )
                spaceTopParams.height = (resources.getDimensionPixelOffset(2131165905)) + topMarginForContent
                spaceTopParams.verticalWeight = 0.0f
                spaceAfterCardParams.height = (resources.getDimension(2131165830)).toInt()
                spaceEndParams.height = 0
            } else {
                spaceAfterCardParams.height = 0
                spaceEndParams.height = (resources.getDimension(2131165733)).toInt()
            }
            spaceMid1Params.height = (resources.getDimension(2131165847)).toInt()
            spaceMid2Params.height = (resources.getDimension(2131165782)).toInt()
            spaceMid3Params.height = (resources.getDimension(2131165782)).toInt()
            spaceMid4Params.height = (resources.getDimension(2131165733)).toInt()
            spaceBottomAParams.height = (resources.getDimension(2131165864)).toInt()

            spaceBottomParams.height = (resources.getDimension(2131165889)).toInt()
        }
        this.contentContainer.layoutParams = contentLayoutParams
        this.spaceTop.layoutParams = spaceTopParams
        this.spaceAfterCard.layoutParams = spaceAfterCardParams
        this.spaceMid1.layoutParams = spaceMid1Params
        this.spaceMid2.layoutParams = spaceMid2Params
        this.spaceMid3.layoutParams = spaceMid3Params
        this.spaceMid4.layoutParams = spaceMid4Params
        this.spaceMid5.layoutParams = spaceMid5Params
        this.spaceEnd.layoutParams = spaceEndParams
        this.spaceBottomA.layoutParams = spaceBottomAParams
        this.spaceBottom.layoutParams = spaceBottomParams
    }


    fun updateViews() {
        val hasReminders = ReminderSettings.reminders.isNotEmpty()
        if (!hasReminders) {
            reminderPanel.visibility = View.VISIBLE
            resultPanel.visibility = View.GONE
            reminderSwitch.isChecked = false
        } else {
            reminderPanel.visibility = View.GONE
            resultPanel.visibility = View.VISIBLE
        }
        reminderSummary.text = ReminderScheduler2.getInstance().getSummary(this)

        layoutContent()
    }


    override fun getReminder(): ReminderItem {
        if (reminderItem == null) {
            reminderItem = ExerciseResultActivity.Companion.defaultReminder()
        }
        return reminderItem!!
    }

    override fun onCancel() {
        reminderSwitch.isChecked = false
        reminderPending = false
    }

    override fun finish() {
        super.finish()
        SplashAdManager.setCallback(null)
        SplashTestBAds.InstanceHolder.getInstance().listener = null
        SplashNewUserAds.InstanceHolder.getInstance().listener = null
        AdFlowController.setCallback(null)
        NewUserResultAd.getInstance().listener = null
        ResultInterstitialAd.getInstance().listener = null
        HighResultAd.getInstance().listener = null

        AdManager.setCallback(null)
        handler?.removeCallbacksAndMessages(null)
        introAnimator?.removeAllListeners()
        introAnimator?.cancel()
        outroAnimator?.removeAllListeners()
        outroAnimator?.cancel()
        loopAnimator?.removeAllListeners()
        loopAnimator?.cancel()
        overridePendingTransition(
            2130772021,
            2130772025
        )
    }

    override fun saveReminder(reminderItem: ReminderItem) {
        AppSettings.putLong(this, WorkoutUtils.decodeToUtf8("", ""), System.currentTimeMillis())
        if (!ReminderScheduler2.canUseExactAlarms(this)) {
            ReminderScheduler2.openAppSettings(this)
        } else {
            ReminderScheduler2.requestNotificationPermission(this, 100)
        }
        val reminders = this.reminderList
        reminders.add(reminderItem)
        Collections.sort(reminders, ReminderComparator())
        ReminderScheduler2.getInstance().saveReminders(this, reminders, true)
        updateViews()
        reminderPending = false
    }

    override fun onBackPressed() {
        if (!IapHelper.isPremium()) {
            val actionName = if (resultData!!.workoutId == 1403L) {
                WorkoutUtils.decodeToUtf8("", "")
            } else if (resultData!!.workoutId == 1404L) {
                WorkoutUtils.decodeToUtf8("", "")
            } else {
                ""
            }
            val reward = WorkoutUtils.decodeToUtf8("", "")
            val result = "${actionName}_${resultData!!.day + 1}"

            if (RegionUtils.isReviewRegion(this)) {
                PayReviewActivity.Launcher.start(this, reward)
            } else if (AppSettings.useNewPayPage(this)) {
                if (RegionUtils.isReviewRegion(this)) {
                    PayReviewActivity.Launcher.start(this, reward)
                } else {
                    val intent = Intent(this, PayActivityNew::class.java)
                        .apply {
                            putExtra(WorkoutUtils.decodeToUtf8("", ""), reward)
                            putExtra(WorkoutUtils.decodeToUtf8("", ""), result)
                        }
                    startActivity(intent)
                    overridePendingTransition(
                        2130772022,
                        2130772024
                    )
                }
            } else {
                val intent = Intent(this, PayActivity::class.java)
                    .apply {
                        putExtra(WorkoutUtils.decodeToUtf8("", ""), reward)
                        putExtra(WorkoutUtils.decodeToUtf8("", ""), result)
                    }
                startActivity(intent)
                overridePendingTransition(
                    2130772022,
                    2130772024
                )
            }
        } else if (!fromHistory) {
            startActivity(Intent(this, HistoryActivity::class.java))
            overridePendingTransition(
                2130772022,
                2130772024
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            restoring = savedInstanceState.getBoolean(WorkoutUtils.decodeToUtf8("", ""))
            firstLaunch = savedInstanceState.getBoolean(WorkoutUtils.decodeToUtf8("", ""))
            reminderPending = savedInstanceState.getBoolean(WorkoutUtils.decodeToUtf8("", ""), false)
            val bundle = savedInstanceState.getParcelable<ReminderItem>(WorkoutUtils.decodeToUtf8("", ""))
            reminderItem = bundle
            fromHistory =
                savedInstanceState.getBoolean(WorkoutUtils.decodeToUtf8("", ""), false)
        }
        if (savedInstanceState == null) {
            firstLaunch = true
        }
        super.onCreate(savedInstanceState)
        // Integrity check: compares part of a value from IntegrityCheck with an embedded one, on random or full length.
        try {
            val str1 = IntegrityCheck.getSignature(this).substring(525, 556)
            val bytes1 = str1.toByteArray(Charsets.UTF_8)
            val bytes2 = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityCheck.random.nextInt(0, bytes1.size / 2)
                var checkResult: Int
                var index = 0
                while (true) {
                    if (index > limit) {
                        checkResult = 134217728
                        break
                    }
                    if (bytes1[index] != bytes2[index]) {
                        checkResult = 16
                        break
                    }
                    index++
                }
                if ((checkResult xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(bytes2, bytes1)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }

        Analytics.attach(this)
        ScreenLogger.log(applicationContext, WorkoutUtils.decodeToUtf8("", ""))
    }

    override fun onDismiss() {
        reminderDialog?.dismiss()
        reminderPending = false
        if (ReminderSettings.reminders.isEmpty()) {
            reminderSwitch.isChecked = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == 0) {
            if (requestCode == 100) {
                val reminders = this.reminderList
                ReminderScheduler2.getInstance().saveReminders(this, reminders, true)
            } else if (requestCode == 101) {
                reminderItem = ExerciseResultActivity.Companion.defaultReminder()
                showReminderDialog(reminderItem!!)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipOnResume) {
            skipOnResume = false
        } else {
            updateViews()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), this.restoring)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), this.firstLaunch)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), this.reminderPending)
        outState.putParcelable(WorkoutUtils.decodeToUtf8("", ""), this.reminderItem)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), this.fromHistory)
    }

    override fun onStart() {
        super.onStart()
        if (workout != null && ExploreUtils.isRegular(workout!!.getWorkoutId())) {
            trackScreen(WorkoutUtils.decodeToUtf8("", ""), "")
        } else if (workout != null && ExploreUtils.isExploreId(workout!!.getWorkoutId())) {
            trackScreen(
                WorkoutUtils.decodeToUtf8("", ""),
                workout!!.getWorkoutId().toString()
            )
        } else {
            trackScreen(WorkoutUtils.decodeToUtf8("", ""), buildResultKey())
        }
    }

    override fun getLayoutId(): Int {
        return 2131558454
    }

    override fun getUiVisibilityFlags(): Int {
        return if (m_2.s()) {
            -1
        } else {
            2
        }
    }

    override fun initViews() {
        skipOnResume = true
        ThemeHelper.apply(this)
        WindowHelper.apply(this)
        handler = WeakHandler(this)
        backImage = findViewById(2131362922)
        headerView = findViewById(2131363189)
        avatarImage = findViewById(2131362141)
        scrollView = findViewById(2131362977)
        levelLabel = findViewById(2131363330)
        messageView = findViewById(2131362324)
        linkView = findViewById(2131361948)
        reminderSwitch = findViewById(2131362885)
        resultPanel = findViewById(2131362883)
        skipButton = findViewById(2131363146)
        workoutNameView = findViewById(2131363353)
        reminderPanel = findViewById(2131362882)
        reminderLabel = findViewById(2131362886)
        reminderValue = findViewById(2131362881)
        reminderAltLabel = findViewById(2131362887)
        contentContainer = findViewById(2131362124)
        spaceTop = findViewById(2131363038)
        spaceMid1 = findViewById(2131363042)
        spaceMid2 = findViewById(2131363045)
        spaceMid3 = findViewById(2131363046)
        spaceMid4 = findViewById(2131363047)
        spaceMid5 = findViewById(2131363048)
        spaceBottomA = findViewById(2131362005)
        spaceBottom = findViewById(2131362006)
        badgeView = findViewById(2131362571)
        starView1 = findViewById(2131363089)
        starView2 = findViewById(2131363088)
        actionImage = findViewById(2131363087)
        titleText = findViewById(2131363445)
        subtitleText = findViewById(2131363258)
        circleImage = findViewById(2131362660)
        frameContainer = findViewById(2131362341)
        checkImage = findViewById(2131362436)
        footerLayout = findViewById(2131361960)
        frameFooter = findViewById(2131362336)
        reminderSummary = findViewById(2131362888)
        headlineView = findViewById(2131363192)
        cardFirst = findViewById(2131363211)
        replayTextView = findViewById(2131363358)
        arrowImage = findViewById(2131362437)
        nextImageView = findViewById(2131362438)
        spaceAfterCard = findViewById(2131363040)
        cardSecond = findViewById(2131362003)
        val levelText = findViewById<TextView>(2131363302)
        spaceEnd = findViewById(2131363049)
        levelArrow1 = findViewById(2131362521)

        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(ContextCompat.getColor(this, 2131099784))
        val rippleColorStates = ColorStateList(states, colors)
        val backImageDrawable = ContextCompat.getDrawable(this, 2131231073)
        if (backImageDrawable != null) {
            backImageDrawable.setBounds(
                ZERO_OFFSET,
                ZERO_OFFSET,
                backImageDrawable.intrinsicWidth,
                backImageDrawable.intrinsicHeight
            )
        }
        val rippleDrawable = RippleDrawable(rippleColorStates, backImageDrawable, null)
        backImage.setImageDrawable(rippleDrawable)

        if (MultiLanguageUtil.isRtl(this)) {
            backImage.scaleX = -1.0f
        }
        backImage.let { imageView ->
            ViewCompat.setOnApplyWindowInsetsListener(
                imageView,
                WindowInsetsHandler(imageView, this)
            )
            ViewCompat.requestApplyInsets(imageView)
        }
        scrollView.setImageView(avatarImage)
        if (AppSettings.getBoolean(this, WorkoutUtils.decodeToUtf8("", ""), false)) {
            cardFirst.visibility = View.GONE
            cardSecond.visibility = View.VISIBLE
            ToastUtils.sendEvent(this, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""))
        } else {
            cardFirst.visibility = View.VISIBLE
            cardSecond.visibility = View.GONE
            ToastUtils.sendEvent(this, WorkoutUtils.decodeToUtf8("", ""), WorkoutUtils.decodeToUtf8("", ""))
        }
        if (MultiLanguageUtil.isRtl(this)) {
            arrowImage.scaleX = -1.0f
            levelArrow1.scaleX = -1.0f
        }
        replayTextView.setOnClickListener(RetryClickListener(this, 0))
        nextImageView.setOnClickListener(NextActionClickListener(this, 0))
        levelArrow1.setOnClickListener(MultiActionClickListener(this, 2))
        backImage.setOnClickListener(ResultNavClickListener(this, 1))
        val intent = this.intent
        if (intent != null) {
            if (intent.hasExtra(WorkoutUtils.decodeToUtf8("", ""))) {
                resultData = intent.getSerializableExtra(WorkoutUtils.decodeToUtf8("", "")) as ActionInfo
            }
            if (intent.hasExtra(WorkoutUtils.decodeToUtf8("", ""))) {
                workout = intent.getSerializableExtra(WorkoutUtils.decodeToUtf8("", "")) as WorkoutVo
            }
        }

        val actionInfo = resultData
        if (actionInfo == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        val day = actionInfo.day
        val workoutId = actionInfo.workoutId
        val headline = if (ExploreUtils.isExploreId(workoutId)) {
            val formatString = getString(2131951618)
            k0_2.h(
                String.format(
                    formatString,
                    *arrayOf(
                        ""
                    )
                )
            )
        } else {
            ExploreUtils.getItem(workoutId).getMessage(this, day)
        }
        headlineView.text = headline

        if (ExploreUtils.isExploreId(resultData!!.workoutId)) {
            val index = resultData!!.workoutIndex
            val customActionParts = resultData!!.workoutListData?.workoutDataList?.size ?: 0
            var workoutName = ""
            if (index >= ZERO_OFFSET && index < customActionParts) {
                val name = resultData!!.workoutListData?.workoutDataList?.get(index)?.getName()
                if (name != null) {
                    workoutName = name
                }
            }
            workoutNameView.text = workoutName
        } else if (ExploreUtils.isFixedPlan(resultData!!.workoutId)) {
            workoutNameView.text = ExploreUtils.getDescription(this, resultData!!.workoutId)
        }
        levelLabel.text = resources.getString(messageIds[messageIds.indices.random()])
        messageView.text = k0_2.p(messageView.text.toString())
        messageView.setOnClickListener(RetryClickListener(this, 1))
        linkView.setOnClickListener(NextActionClickListener(this, 1))
        reminderSwitch.isClickable = false
        reminderSwitch.setOnTouchListener(MoveTouchListener())
        reminderSwitch.setOnClickListener(ClickDispatcher(this, 3))
        resultPanel.setOnClickListener(ResultNavClickListener(this, 0))
        if (AppSettings.getInt(
                this,
                ZERO_OFFSET,
                WorkoutUtils.decodeToUtf8("", "")
            ) == ZERO_OFFSET
        ) {
            AppSettings.putInt(
                this,
                1,
                WorkoutUtils.decodeToUtf8("", "")
            )
            RatePromptManager.forceShow = true
        }
        if (restoring) {
            badgeView.alpha = 0.0f
            starView1.alpha = 0.0f
            starView2.alpha = 0.0f
            actionImage.alpha = 0.0f
            titleText.alpha = 0.0f
            subtitleText.alpha = 0.0f
            circleImage.alpha = 0.0f
            scrollView.alpha = 1.0f
            headlineView.alpha = 1.0f
            workoutNameView.alpha = 1.0f
            frameContainer.alpha = 1.0f
            messageView.alpha = 1.0f
            linkView.alpha = 1.0f
            reminderPanel.alpha = 1.0f
            resultPanel.alpha = 1.0f
            checkImage.alpha = 1.0f
            backImage.alpha = 1.0f
            cardFirst.alpha = 1.0f
            cardSecond.alpha = 1.0f
            footerLayout.visibility = View.GONE
        } else if (!animStarted && !waitingForPermission) {
            startIntroAnimation()
        }

        if (DebugOptions.isEnabled(this)) {
            skipButton.visibility = View.VISIBLE
            skipButton.setOnClickListener(ShowDialogClickListener(this))
        }

        if (reminderPending) {
            reminderPending = false
            if (reminderItem == null) {
                reminderItem = ExerciseResultActivity.Companion.defaultReminder()
            }
            showReminderDialog(reminderItem!!)
        }

        if (this.resultData != null) {
            if (!ExploreUtils.isExploreId(this.resultData!!.workoutId)) {
                if (!ExploreUtils.isFixedPlan(this.resultData!!.workoutId)) {
                    val model = this.viewModel.value
                    val planId = this.resultData!!.workoutId
                    GlobalScope.launch(block = PlanNameLoader(planId, model, null))
                    this.viewModel.value.planLiveData.observe(this, Observer(DispatchingCallback(this, 1)))
                }
            }
        }
    }

    override fun isNotPauseScreen(): Boolean {
        return false
    }

    override fun openNextScreen() {
        val adListener = object : AdEvents.Listener {
            override fun onAdOpened() {
            }

            override fun onAdLoadResult(success: Boolean) {
            }

            override fun onAdClosed() {
                val activity = this@ExerciseResultActivity
                activity.animStarted = false
                activity.waitingForPermission = false
                if (!activity.restoring) {
                    activity.startIntroAnimation()
                }
            }

            override fun onAdShowResult(shown: Boolean) {
            }
        }
        if (SplashAdManager.isReady(this)) {
            waitingForPermission = true
            SplashAdManager.registerCallback(adListener)
            SplashAdManager.show(this, DialogCallback(this, 4))
        } else if (AdManager.isAvailable(this)) {
            waitingForPermission = true
            AdManager.setCallback(adListener)
            AdManager.show(this, AmPmChangeAction(this, 6))
        } else if (AdFlowController.isReady(this)) {
            waitingForPermission = true
            AdFlowController.registerCallback(adListener)
            AdFlowController.show(this, ActionRunner(this, 9))
        }
    }

    fun buildResultKey(): String {
        return "${ExploreUtils.getPlanName(resultData!!.workoutId)}_${resultData!!.day + 1}"
    }

    fun measureTextHeight(textView: TextView, padding: Int): Float {
        val f = (k0_2.C(this) - padding).toDouble()
        val measureText = textView.paint.measureText(textView.text.toString())
        val ceil = Math.ceil(measureText / f).toInt()
        val fontMetrics = textView.paint.fontMetrics
        return (fontMetrics.descent - fontMetrics.ascent) * ceil
    }

    fun showReminderDialog(reminderItem: ReminderItem) {
        this.reminderItem = reminderItem
        reminderDialog = ReminderDialog.Factory.create(this, this)
        if (!isFinishing && !isDestroyed) {
            reminderDialog?.show()
            reminderPending = true
        }
    }

}
