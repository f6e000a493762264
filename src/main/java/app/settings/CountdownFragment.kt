package app.settings

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.k0_2

import app.anim.LightConfigParser
import app.date.AppUtils
import app.date.WeakHandler
import app.datastore.DataStoreEntryAdapter
import app.event.ExitConfirmEvent
import app.event.TickEvent
import app.feedback2.FeedbackResultFragment
import app.click.SwitchClickListener
import app.font.FontLoader
import security.SignatureChecker as SignatureCheck
import app.reminder.ExploreUtils
import app.language.MultiLanguageUtil
import app.report.ReadyReport
import app.runner.TaskRunner
import app.speech.SpeakerHelper
import app.speech.TimerManager
import app.speech2.AppContextHolder
import app.speech2.DeviceState
import app.speech2.SoundPlayer
import app.stats.ReadyStats
import app.track.NextTracker
import app.utils.moveToDeviceProtectedStorage
import app.security.SignatureGuard
import app.countdown.CountdownDialogs as CountdownVoice
import app.ui.listener.ItemClickBase
import app.workout.WorkoutUtils
import app.workout.plan.PlanStep
import dispatch.DelayedInitRunnable

import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.module.WorkoutData
import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout

import java.util.Arrays

import prisatra.exercises.slim.face.yoga.activity.ActionActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CountdownFragment : FeedbackResultFragment(), WeakHandler.WeakOwner {
    var hintShown = false // 是否已经显示提示文本
    private var animatedProgress = 0 // 倒计时进度动画的起始值
    var titleAnimator: ObjectAnimator? = null// 标题动画
    private var secondaryAnimator: ObjectAnimator? = null
    private var hintDismissed = false// 提示已消失标志
    private var handler: WeakHandler<CountdownFragment>? = null  // 主线程Handler
    private var progressAnimator: ValueAnimator? = null// 倒计时进度动画

    lateinit var closeButton: ImageView
    lateinit var counterText: TextView
    lateinit var timerText: TextView
    lateinit var countdownLayout: LinearLayout
    lateinit var countdownText: TextView
    lateinit var backgroundImage: ImageView
    lateinit var totalTimeText: TextView
    lateinit var actionPlayBackground: ActionPlayView
    lateinit var tipText: TextView
    lateinit var nextButtonLayout: RoundKornerFrameLayout
    lateinit var nameText: TextView
    lateinit var restLayout: ConstraintLayout
    lateinit var nextText: TextView
    lateinit var playView2: ActionPlayView
    lateinit var soundIcon: ImageView
    lateinit var titleText2: TextView
    lateinit var progressBar5: ProgressBar

    override fun getLayoutId(): Int =
        R.layout.dumbbells_workouts_surface

    override fun restoreStatus(savedInstanceState: Bundle) {
        super.restoreStatus(savedInstanceState)
        secCounter = savedInstanceState.getInt(WorkoutUtils.decodeToUtf8("", ""))
    }

    override fun initSession(savedInstanceState: Bundle?) {
        super.initSession(savedInstanceState)
        val context = context
        if (context != null) {
            // 校验签名片段
            try {
                val signature = SignatureCheck.getSignature(context).substring(1977, 2008)
                val bytes = signature.toByteArray(Charsets.UTF_8)
                val expected = "5f4b22d72d8b3528295298df79f9e87".toByteArray(Charsets.UTF_8)
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
                    var matched = true
                    for (i in 0..end) {
                        if (bytes[i] != expected[i]) {
                            matched = false
                            break
                        }
                    }
                    if (!matched) {
                        SignatureCheck.fail()
                    }
                } else if (!Arrays.equals(expected, bytes)) {
                    SignatureCheck.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureCheck.fail()
            }
            DataStoreEntryAdapter.record(context)
        }
        savedInstanceState?.let {
            hintShown = it.getBoolean(WorkoutUtils.decodeToUtf8("", ""))
            hintDismissed = it.getBoolean(WorkoutUtils.decodeToUtf8("", ""))
            animatedProgress = it.getInt(WorkoutUtils.decodeToUtf8("", ""))
        }
        //back_btn
        closeButton.setOnClickListener(SwitchClickListener(this, 25))
        totalTimeText.text = session.loadCurrentAction(false).time.toString()
        setupDescription()
        val currentAction = session.currentIndex + 1
        val actionCount = session.actionList.size
        this.context?.let {
            actionPlayBackground.setBackgroundColor(ContextCompat.getColor(it, R.color.explore_duration_bg))
            timerText.setTextColor(ContextCompat.getColor(it, R.color.white))
            counterText.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
        timerText.text = WorkoutUtils.decodeToUtf8("", "")
        counterText.text = "$currentAction/$actionCount"

        val activity = activity
        if (activity is ActionActivity) {
            val workoutData: WorkoutData? = activity.workoutData
            workoutData?.let {
                if (ExploreUtils.isRegular(workoutData.id)) {
                    tipText.text = ExploreUtils.getDescription(context = requireContext(), workoutId = workoutData.id)
                }
                nameText.text = it.name + " "
            }
        }
        nextButtonLayout.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: View) {
                val context = this@CountdownFragment.context
                if (context != null) {
                    NextTracker.record(context)
                    // 校验签名片段
                    try {
                        val signature = SignatureGuard.getSignature(context).substring(1384, 1415)
                        val bytes = signature.toByteArray(Charsets.UTF_8)
                        val expected = "a82e6d67b937e71ecabd7dd176eeb67".toByteArray(Charsets.UTF_8)
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                            var matched = true
                            for (i in 0..end) {
                                if (bytes[i] != expected[i]) {
                                    matched = false
                                    break
                                }
                            }
                            if (!matched) {
                                SignatureGuard.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            SignatureGuard.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        SignatureGuard.fail()
                    }
                }
                completeReady()
            }
        })
        if (!hintShown) {
            if (isAdded) {
                tipText.post {
                    startFadeIn()
                }
            }
        } else {
            if (hintDismissed) {
                countdownLayout.visibility = View.GONE
                restLayout.visibility = View.VISIBLE
                nextText.visibility = View.VISIBLE
                countdownText.visibility = View.VISIBLE
                if (actionStatus == statusReady) {
                    val activity = activity
                    if (activity !is ActionActivity || !activity.pageReady) {
                        playView2.visibility = View.VISIBLE
                        resetCountdown()
                    }
                }
            } else {
                tipText.visibility = View.VISIBLE
                startFadeIn()
            }
        }
        if (DeviceState.isVoiceOn()) {
            soundIcon.setImageResource(R.drawable.go_icn_voice_on)
        } else {
            soundIcon.setImageResource(R.drawable.go_icn_voice_off)
        }
        if (ExploreUtils.needsUnlock(session.workout.workoutId)) {
            tipText.text = ""
            if (MultiLanguageUtil.isRtlLanguage(requireContext())) {
                val fontContext = this.context
                nameText.typeface = FontLoader.load(R.font.gotu_font_semibold, fontContext!!)
            }
        }
    }

    override fun initLikeButtons() {
    }

    override fun onConfirmClick() {
        val context = context
        if (context != null) {
            ReadyStats.record(context)
            ReadyReport.record(context)
        }
        val activity = activity
        if (activity is ActionActivity) {
            activity.resumed = readyTime == 0
        }
        completeReady()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                EventBus.getDefault().post(ExitConfirmEvent(false))
            }
        }
    }

    override fun onSkipClick() {
        val activity = activity
        if (activity is ActionActivity) {
            val actionActivity = activity
        }
        completeReady()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), hintShown)
        outState.putBoolean(WorkoutUtils.decodeToUtf8("", ""), hintDismissed)
        outState.putInt(WorkoutUtils.decodeToUtf8("", ""), animatedProgress)
    }

    override fun openSetting() {

    }

    override fun onDestroy() {
        titleAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        secondaryAnimator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        progressAnimator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            setupDescription()
        }
    }

    //初始化按钮、视图等
    override fun initViews() {
        super.initViews()
        countdownLayout = findView(R.id.countdownLayout) as LinearLayout
        countdownText = findView(R.id.countdownText) as TextView
        backgroundImage = findView(R.id.action_play_view) as ImageView
        totalTimeText = findView(R.id.totalTimeText) as TextView
        actionPlayBackground = findView(R.id.actionPlayBackground) as ActionPlayView
        tipText = findView(R.id.tipText) as TextView
        nextButtonLayout = findView(R.id.nextButtonLayout) as RoundKornerFrameLayout
        nameText = findView(R.id.nameText) as TextView
        restLayout = findView(R.id.restLayout) as ConstraintLayout
        nextText = findView(R.id.nextText) as TextView
        playView2 = findView(R.id.playView) as ActionPlayView
        soundIcon = findView(R.id.right) as ImageView
        titleText2 = findView(R.id.title) as TextView
        progressBar5 = findView(2131362823) as ProgressBar
        val dimension = resources.getDimensionPixelOffset(R.dimen.explore_overview_content_mt)
        val layoutParams = backgroundImage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = dimension
        backgroundImage.layoutParams = layoutParams
        closeButton = findView(R.id.cycling_kcal_count) as ImageView
        val closeButtonLayoutParams = closeButton.layoutParams as ConstraintLayout.LayoutParams
        closeButtonLayoutParams.topMargin = dimension
        closeButton.layoutParams = closeButtonLayoutParams
        counterText = findView(R.id.go_count_progress_text) as TextView
        timerText = findView(R.id.timerText) as TextView
        handler = WeakHandler(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TickEvent) {
        try {
            if (!hasSession()) {
                return
            }
            if (event!!.type != 0) {
                return
            }
            if (readyTime >= 0 && !isCompleted) {
                if (actionStatus == statusExercising) {
                    return
                }
                readyTime--
                timer!!.speakCountdown(requireActivity(), readyTime, readyDuration, isPaused, hasActivities(), isSessionActive())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (countdownLayout.visibility != View.VISIBLE) {
            if (readyTime == 0) {
                countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.go_count_down_end_text_size))
                countdownText.text = resources.getString(R.string.go)
                val sharedPreferences: SharedPreferences? = AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp").getSharedPreferences("tts_sp", 0)
                if (sharedPreferences?.getBoolean("voice_mute", false) != true) {
                    SoundPlayer.playSound(1)
                }
                val actionActivity = activity as ActionActivity?
                actionActivity!!.resumed = true
            } else {
                countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.go_dialog_active_margin))
                countdownText.text = readyTime.toString()
                if (readyTime in 1..3 && !DeviceState.isCountVoiceDisabled()) {
                    val sharedPreferences: SharedPreferences? = AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp").getSharedPreferences("tts_sp", 0)
                    if (sharedPreferences?.getBoolean("voice_mute", false) != true) {
                        val context = requireContext()
                        CountdownVoice.speaker.speak(context, readyTime.toString(), readyTime == 3, null, false)
                    }
                }
            }
        }

        if (readyTime > 0) {
            secCounter++
            timerText.text = AppUtils.formatDuration(session.repCount + secCounter)
        } else {
            completeReady()
        }
    }

    override fun startTimer() {
        TimerManager.getInstance().stop()
        view?.post(TaskRunner(this, 19))
        playView2.pausePlayback()
        progressAnimator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
    }

    override fun stopTimer() {
        if (isAdded) {
            countdownText.text = readyTime.toString()
        }
    }

    override fun updateReadyText() {
        if (!isAdded) {
            return
        }
        val title: String = if (WorkoutUtils.isEnglishLocale(requireActivity())) {
            k0_2.h(session.loadCurrentStats(false).title)
        } else {
            session.loadCurrentStats(false).title
        }
        titleText2.text = title
        nextText.text = title.uppercase()
    }

    override fun updateProgressSize() {}

    override val readyController: SpeakerHelper?
        get() = PlanStep(session)

    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            return
        }
        if (actionStatus == statusReady) {
            if (countdownLayout.visibility == View.GONE) {
                resetCountdown()
                if (progressAnimator == null) {
                    startCountdownAnimator()
                }
                if (playView2.visibility != View.VISIBLE) {
                    playView2.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        progressAnimator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
        progressAnimator = null
    }

    // 显示描述信息
    private fun setupDescription() {
        if (!isAdded) return
        val desc = backView as TextView
        desc.text = getString(R.string.workout_ready_tip)
        if (context != null) {
            desc.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    fun startFadeIn() {
        if (!isAdded) return
        hintShown = true
        val displayWidth = k0_2.C(requireContext())
        titleAnimator = LightConfigParser.slideIn(nameText, (displayWidth * 0.5f).toInt(), null)
        nameText.visibility = View.VISIBLE
        titleAnimator?.start()

        titleAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                hintDismissed = true
                handler?.postDelayed({
                    nameText.visibility = View.VISIBLE
                    nameText.alpha = 0f
                    titleAnimator = LightConfigParser.slideIn(nameText, 800, null)
                    titleAnimator?.start()
                    startCountdownAnimator()
                    DelayedInitRunnable(this@CountdownFragment, 26).run()
                }, 2000L)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    // 重置倒计时动画
    fun resetCountdown() {
        if (!isAdded) return
        TimerManager.getInstance().start()
        if (actionStatus == statusReady) {
            startCountdownAnimator()
        } else {
            startCountdownAnimator()
        }
        countdownText.text = readyTime.toString()
    }

    // 启动倒计时动画,更新进度条
    private fun startCountdownAnimator() {
        if (!isAdded) return
        if (progressAnimator == null) {
            val endValue = 200
            progressAnimator = ValueAnimator.ofInt(animatedProgress, endValue).apply {
                interpolator = LinearInterpolator()
                //倒计时进度更新
                val listener = ValueAnimator.AnimatorUpdateListener { animation ->
                    if (!isAdded) {
                        return@AnimatorUpdateListener
                    }
                    val value = animation.animatedValue as Int
                    progressBar5.progress = value
                    animatedProgress = value
                    if (animation.animatedValue == endValue) {
                        animatedProgress = 0
                    }
                }
                addUpdateListener(listener)
                //动画时间
                duration = readyTime * 1000L
                start()
            }
        }
    }
}
