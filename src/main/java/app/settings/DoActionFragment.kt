package app.settings

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.avo.ActionFrames
import com.google.gson.avo.ActionListVo
import com.google.gson.avo.WorkoutVo

import java.io.File
import java.util.ArrayList
import java.util.Arrays

import kotlinx.coroutines.launch

import app.click.DialogCallback
import app.ui.listener.ItemClickBase
import app.countdown.CountdownDialogs
import app.date.AppUtils
import app.date.AssetLoadTask
import app.date.AnimationLoader
import app.date.WeakHandler
import app.event.TickEvent
import app.concurrent.BackgroundExecutor
import app.feedback2.ActionFragment
import security.SignatureChecker as ResourceReader
import app.anim.AnimationUpdateListener
import app.logging.check.CheckLogger
import app.logging.click.ClickLogger
import app.logging.progress.ProgressLogger
import app.logging.screen.ScreenLogger
import app.logging.start.StartLogger
import app.logging.stop.StopLogger
import app.logging.tap.TapLogger
import ui.window.PostAction
import app.reminder.ExploreUtils
import app.speech.SpeakerHelper as SpeechHelper
import app.speech2.AppContextHolder
import app.speech2.DeviceState
import app.speech2.SettingsStore
import app.speech2.TextToSpeechManager
import app.speech2.TimeFormatter
import app.speech2.SoundPlayer
import kotlinx.coroutines.Dispatchers
import app.workout.WorkoutUtils as AstralFormat
import app.utils.moveToDeviceProtectedStorage
import app.utils.Analytics.trackEvent
import app.workout.plan.CountdownFinishStep
import player.LottiePlayer

import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.ActionActivity
import prisatra.exercises.slim.face.yoga.helper.DislikePref
import prisatra.exercises.slim.face.yoga.view.ActionPauseView

class DoActionFragment : ActionFragment(), WeakHandler.WeakOwner {
    @set:JvmName("assignPaused")
    var paused = false
    lateinit var progressText: TextView
    lateinit var caloriesText: TextView
    var lastProgress = 0
    var pauseShown = false
    lateinit var voiceButton: ImageView
    lateinit var lottieView: LottieAnimationView
    lateinit var pauseButton2: ImageView
    lateinit var playButton: ImageView
    lateinit var actionImage: ImageView
    lateinit var countText2: TextView
    lateinit var likeButton: ImageView
    lateinit var dislikeButton: ImageView
    lateinit var progressBar4: ProgressBar

    lateinit var nameText: TextView
    lateinit var skipButton: ImageView
    lateinit var pauseView2: ActionPauseView

    var animator: ValueAnimator? = null
    var animatedProgress = 0
    var timerStarted = false
    var baseProgress = 0

    fun isAlive() = isAdded

    override fun getLayoutId(): Int {
        return R.layout.fragment_do_action31
    }

    override fun initSession(savedInstanceState: Bundle?) {
        super.initSession(savedInstanceState)

        context?.let { context ->
            ScreenLogger.log(context)
            ProgressLogger.log(context)
        }

        savedInstanceState?.let {
            countInTime = it.getInt(AstralFormat.decodeToUtf8("", ""), 4)
            animatedProgress = savedInstanceState.getInt(AstralFormat.decodeToUtf8("", ""))

            lastProgress = savedInstanceState.getInt(AstralFormat.decodeToUtf8("", ""))

            pauseShown = savedInstanceState.getBoolean(AstralFormat.decodeToUtf8("", ""))
            paused = savedInstanceState.getBoolean(AstralFormat.decodeToUtf8("", ""))
            session.currentAction = savedInstanceState.getSerializable(AstralFormat.decodeToUtf8("", "")) as ActionListVo?
            session.workout = savedInstanceState.getSerializable(AstralFormat.decodeToUtf8("", "")) as WorkoutVo?
            timerStarted = savedInstanceState.getBoolean(AstralFormat.decodeToUtf8("", ""))

        }

        if (savedInstanceState != null && countInTime < 4 && countInTime > 0) {
            showCountDown(countInTime)
            countInTime--
        }

        val handler = WeakHandler(this)
        if (timed) {
            var animationData: ActionFrames? =
                session.getActionFrames(session.loadCurrentAction(false).actionId)
            animationData?.let {
                lottieView.visibility = View.VISIBLE
                actionImage.visibility = View.VISIBLE
                context?.apply {
                    val assetManager = assets
                    val animationLoader = AnimationLoader(object {}, lottieView, it)
                    val fileName =
                        if (it.currentPath.takeLast(1).equals(File.separator)) it.currentPath + it.getActionId() else it.currentPath

                    assetManager?.let { assets ->
                        val json = try {
                            LottiePlayer.cache.get(fileName) as String?
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        if (json.isNullOrEmpty()) {
                            val task = AssetLoadTask(fileName, assets, animationLoader)
                            BackgroundExecutor.execute(task::run)
                        } else {
                            animationLoader.applyCached(fileName, json)
                        }

                    }
                }
            }

            if (isCustomMode()) {
                countInTime = 0

                if (lottieView.isVisible) {
                    stopTimer()
                    playView.startPlayback()
                    playView.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                    actionImage.visibility = View.GONE

                    AstralFormat.decodeToUtf8("", "")
                    AstralFormat.decodeToUtf8("", "")
                }
                paused = false
                this.playButton.setImageResource(R.drawable.ic_action_pause)
            } else if (countInTime == 4) {
                timer.onCountFinished(requireActivity(), 0, DelayedShowTask(this))
            } else if (!(activity is ActionActivity && (activity as ActionActivity).pageReady)) {
                if (!paused && !pauseShown) {
                    lottieView.visibility = View.GONE
                    actionImage.visibility = View.GONE
                    playView.visibility = View.VISIBLE

                    AstralFormat.decodeToUtf8("", "")
                    AstralFormat.decodeToUtf8("", "")
                }
            }
        }
        val params = pauseButton2.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_8)
        pauseButton2.layoutParams = params
        pauseButton2.setOnClickListener (object: ItemClickBase(){
            override fun handleClick(view: View) {
                postNextEvent()
            }

        })

        progressText.text = "${session.currentIndex + 1}/${session.actionList.size}"
        caloriesText.text = AppUtils.formatDuration(session.repCount + secCounter)

        pauseButton2.visibility = View.VISIBLE
        nameText.text = session.loadCurrentStats(false).title
        nameText.setOnClickListener (object :ItemClickBase(){
            override fun handleClick(view: View) {
                postPauseEvent()
            }
        })
        skipButton.setOnClickListener(object: ItemClickBase(){
            override fun handleClick(view: View) {
                context?.apply {
                    ClickLogger.log(this)
                    TapLogger.log(this)
                }
                postPauseEvent()
            }

        })
        playView.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: View) {
                context?.apply {
                    StartLogger.log(this)
                    StopLogger.log(this)
                }
                postPauseEvent()
            }
        })

        playButton.setOnClickListener(object : ItemClickBase() {
            override fun handleClick(view: View) {
                context?.apply {
                    CheckLogger.log(this)
                    // Integrity check: the value read for this context must match the expected hash
                    try {
                        val signature = ResourceReader.getSignature(this).substring(1992, 2023)
                        val charset = Charsets.UTF_8
                        val bytes = signature.toByteArray(charset)
                        val expected = "8295298df79f9e871273cacec7f83d4".toByteArray(charset)
                        if (System.currentTimeMillis() % 2 == 0L) {
                            val checkLength = ResourceReader.random.nextInt(0, bytes.size / 2)
                            var index = 0
                            var result: Int
                            while (true) {
                                if (index > checkLength) {
                                    result = 134217728
                                    break
                                }
                                if (bytes[index] != expected[index]) {
                                    result = 16
                                    break
                                }
                                index++
                            }
                            if ((result xor 0x8000000) != 0) {
                                ResourceReader.fail()
                            }
                        } else if (!Arrays.equals(expected, bytes)) {
                            ResourceReader.fail()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ResourceReader.fail()
                    }
                }

                if (paused) {
                    resetActionState()
                } else {
                    if(ExploreUtils.needsUnlock(session.workout.workoutId)){
                        logEvent(AstralFormat.decodeToUtf8("", ""),"${session.getCurrentExercise().id}")
                    }else if(ExploreUtils.isExploreId(session.workout.workoutId)){
                        logEvent(AstralFormat.decodeToUtf8("", ""), buildActionPath(false))
                    }else{
                        logEvent(AstralFormat.decodeToUtf8("", ""), buildActionPath(true))
                    }
                    if(isAlive()){
                        showActionPrompt()
                        pauseView2.bind(session.loadCurrentAction(false), session.workout)
                        pauseView2.visibility = View.VISIBLE
                        pauseShown = true
                    }
                }

                paused = !paused
            }
        })
        progressBar4.setMax((session.loadCurrentAction(false).time * 20))
        if (DeviceState.isVoiceOn()) {
            voiceButton.setImageResource(R.drawable.vc_close_n)
        } else {
            voiceButton.setImageResource(R.drawable.vc_open_n)
        }
    }

    override fun initViews() {
        super.initViews()


        lottieView = findView(R.id.lottie_view) as LottieAnimationView
        pauseView2 = findView(R.id.pause_view) as ActionPauseView
        actionImage = findView(R.id.image) as ImageView
        playButton = findView(R.id.play_button) as ImageView
        pauseButton2 = findView(R.id.action_pause2) as ImageView
        progressText = findView(R.id.progress_text) as TextView
        caloriesText = findView(R.id.calories_text) as TextView
        nameText = findView(R.id.name) as TextView
        skipButton = findView(R.id.skip) as ImageView
        progressBar4 = findView(R.id.progress_bar4) as ProgressBar

        voiceButton = findView(R.id.switch_voice) as ImageView
        countText2 = findView(R.id.count) as TextView
        likeButton = findView(R.id.image_like) as ImageView
        dislikeButton = findView(R.id.image_unlike) as ImageView

    }

    override fun bindButtons() {

        val workoutId = session.workout.workoutId
        val actionInfo = (activity as ActionActivity).action!!
        val currentId = actionInfo.day
        if (isAlive()) {
            var exerciseDislikeState =
                DislikePref.dislikeListPref.find { it.workoutId == session.workout.workoutId && it.exerciseId == session.getCurrentExercise().id }
            if (exerciseDislikeState == null) {
                likeButton.isSelected = false
                dislikeButton.isSelected = false
            } else {
                when (exerciseDislikeState.type) {
                    0 -> {
                        dislikeButton.isSelected = true
                        likeButton.isSelected = false
                    }
                    1 -> {
                        likeButton.isSelected = true
                        dislikeButton.isSelected = false
                    }
                    2 -> {
                        likeButton.isSelected = false
                        dislikeButton.isSelected = false

                    }
                }
            }
        }
        likeButton.setOnClickListener(PrimaryToggleClickListener(this, workoutId, currentId))



        dislikeButton.setOnClickListener(SecondaryToggleClickListener(this, workoutId, currentId))
    }

    override fun postNextEvent() {
        if (!isAlive()) {
            return
        }
        if (pauseView2.visibility == View.VISIBLE) {
            resetActionState()
        } else {
            showExitDialog()
        }
    }

    override fun openSettings() {
        if (!isAlive()) {
            return
        }
        if (DeviceState.isVoiceOn()) {
            SettingsStore.putBoolean(SettingsStore.preferences, "voice_mute", false)
            voiceButton.setImageResource(R.drawable.vc_open_n)
        } else {
            SettingsStore.putBoolean(SettingsStore.preferences, "voice_mute", true)
            voiceButton.setImageResource(R.drawable.vc_close_n)
            TextToSpeechManager.getInstance(context).speak(context, " ", true, null)
        }
    }

    fun isCustomMode(): Boolean {
        return if (activity is ActionActivity) {
            (activity as ActionActivity?)!!.insightView
        } else {
            false
        }
    }

    fun buildActionPath(withDay: Boolean): String {
        val workoutId = session.workout.workoutId
        var day = (activity as ActionActivity).action!!.day
        val builder = StringBuilder(ExploreUtils.getWorkoutKey(workoutId))
        if (withDay) {
            builder.append(AstralFormat.decodeToUtf8("", ""))
            day++
            builder.append(day)
        }
        builder.append(AstralFormat.decodeToUtf8("", "")).append(session.currentIndex + 1)
            .append(AstralFormat.decodeToUtf8("", ""))
        builder.append(session.workout.actionIdList[session.currentIndex].toInt())
        return builder.toString()
    }

    override fun showActionPrompt() {
        super.showActionPrompt()
        if (!isAlive())  {
            return
        }
        pauseButton2.isClickable = false
        startButton2?.setClickable(false)
        dislikeIcon?.setClickable(false)
        likeIcon?.setClickable(false)
        skipButton.setClickable(false)
        playView.isEnabled = false
        playButton.setImageResource(R.drawable.ic_action_play)
        animator?.cancel()
        animator = null
    }

    override fun postPauseEvent() {
        super.postPauseEvent()

        if(ExploreUtils.isExploreId(session.workout.workoutId)){
            logEvent(AstralFormat.decodeToUtf8("", ""),buildActionPath(false))

        }
        animator?.cancel()
        animator = null
    }

    override fun resetCountIn() {
        super.resetCountIn()
        if (countInTime != -1) {
            countInTime = 4
        }
    }

    override fun showSecondPrompt() {
        if(activity == null ||!isAlive()){
            return
        }
        super.showSecondPrompt()

    }

    override fun onNextPressed() {
        activity?.finish()
    }
    override fun postSkipEvent() {
        postNextEvent()
    }

    override fun resetActionState() {
        super.resetActionState()
        if(!isAlive()){
            return
        }
        if (lottieView.visibility == View.VISIBLE) {
            lottieView.setVisibility(View.GONE)
            actionImage.visibility = View.VISIBLE
        }
        if (playView == null || playView.visibility != View.VISIBLE) {
            playView.setVisibility(View.VISIBLE)

            AstralFormat.decodeToUtf8("", "")
            AstralFormat.decodeToUtf8("", "")
        }
        pauseButton2.setClickable(true)
        pauseView2.setVisibility(View.GONE)
        pauseShown = false
        playView.startPlayback()
        playView.setEnabled(true)
        playButton.setImageResource(R.drawable.ic_action_pause)

        startButton2?.setClickable(true)
        dislikeIcon?.setClickable(true)
        likeIcon?.setClickable(true)
        skipButton.setClickable(true)

        AstralFormat.decodeToUtf8("", "")
        AstralFormat.decodeToUtf8("", "")
        startProgressAnim(session.loadCurrentAction(false).time)
    }

    override fun updateTimeText(progress: Int) {
        if (!isAlive()) {
            return
        }
        lastProgress = progress
        val action = session.loadCurrentAction(false)
        if (timed) {
            countText2.setText(TimeFormatter.formatDuration(action.time - progress))
            progressBar2?.progress = baseProgress + progress
        } else if (countInTime > 0 || !inPrepare) {
            countText2.text = "× ${action.time}"
        } else {
            val curSec = if (progress > action.time) action.time else progress
            val s = "$curSec/${action.time}"
            countText2.text = s
        }
        if(progress <= session.loadCurrentAction(false).time){
            caloriesText.text = AppUtils.formatDuration(session.repCount+progress)

        }
    }

    override fun pausePlayback() {
        super.pausePlayback()
        startTimer()
        animator?.cancel()
    }

    override fun onStop() {
        animator?.cancel()
        animator = null

        super.onStop()
    }

    override fun onHidden() {
        super.onHidden()
        animator?.cancel()

        animator = null
    }
    override fun onResume() {
        super.onResume()
        if(timerStarted && actionStatus == statusReady &&animator == null && !(countDownText != null && countDownText.visibility == View.VISIBLE)){
            startProgressAnim(session.loadCurrentAction(false).time)
            playButton.setImageResource(R.drawable.ic_action_pause)
        }else if(pauseShown && pauseView2.visibility != View.VISIBLE){
            val currentAction = session.loadCurrentAction(false)
            pauseView2.bind(currentAction, session.workout)
            pauseView2.visibility = View.VISIBLE
        }
    }
    fun startProgressAnim(start: Int) {
        if (start - lastProgress <= 0) {
            return
        }
        if(animator == null) {
            animator = ValueAnimator.ofInt(animatedProgress, 20 * (start))
        }
        animator?.interpolator = LinearInterpolator()
        animator?.duration = 1000L * (start - lastProgress)
        animator?.addUpdateListener(AnimationUpdateListener(this, 3))
        animator?.start()
    }

    fun logEvent(eventName: String, value: String) {
        trackEvent(context, eventName, value)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(AstralFormat.decodeToUtf8("", ""), animatedProgress)
        outState.putInt(AstralFormat.decodeToUtf8("", ""), lastProgress)

        outState.putBoolean(AstralFormat.decodeToUtf8("", ""), pauseShown)
        outState.putBoolean(AstralFormat.decodeToUtf8("", ""), paused)

        outState.putSerializable(AstralFormat.decodeToUtf8("", ""), session.loadCurrentAction(false))
        outState.putSerializable(AstralFormat.decodeToUtf8("", ""), session.workout)
        outState.putBoolean(AstralFormat.decodeToUtf8("", ""), timerStarted)

    }
    override fun onTimerEvent(event: TickEvent) {
        timerStarted = true
        if (event == null) {
            return
        }
        try {
            if (event.type != 1) {
                return
            }
            if (actionStatus == statusExercising) {
                return
            }
            if (!isCustomMode() && timed) {
                if (countInTime > 0) {
                    showCountDown(countInTime)
                    countInTime--
                    return
                } else if (countInTime == 0) {
                    countInTime = -1
                    countDownText.visibility = View.GONE

                    playView.startPlayback()
                    lottieView.setVisibility(View.GONE)
                    actionImage.visibility = View.GONE
                    pauseButton2.isClickable = true
                    playView.visibility = View.VISIBLE
                    playView.isEnabled = true
                    paused = false
                    playButton.setImageResource(R.drawable.ic_action_pause)
                    playButton.isEnabled = true
                    nameText.isEnabled = true
                    voiceButton.isEnabled = true
                    likeButton.isEnabled = true
                    dislikeButton.isEnabled = true
                    skipButton.isEnabled = true

                    startProgressAnim(session.loadCurrentAction(false).time)

                    timer.startSpeaking(requireActivity(), DelayedShowTask(this))

                    AstralFormat.decodeToUtf8("", "")
                    AstralFormat.decodeToUtf8("", "")
                }
            } else if (isCustomMode()) {
                if (countInTime > 0) {
                    countInTime = 0
                }
                if (countInTime == 0) {
                    countInTime = -1
                    startProgressAnim(session.loadCurrentAction(false).time)
                }
                if (lottieView.isVisible) {
                    playView.startPlayback()
                    playView.setVisibility(View.VISIBLE)
                    lottieView.visibility = View.GONE
                    actionImage.visibility = View.GONE

                    AstralFormat.decodeToUtf8("", "")
                    AstralFormat.decodeToUtf8("", "")
                }

                paused = false
                this.playButton.setImageResource(R.drawable.ic_action_pause)
            }
            if (secCounter < session.loadCurrentAction(false).time) {
                secCounter++
            }
            val c = session.loadCurrentAction(false).time - currActionTime
            if (1 <= c && c < 4) {
                val settings = AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp")
                val mutePreference = settings.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
                val muted: Boolean = mutePreference?.getBoolean("voice_mute", false) == true

                if (!muted) {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            if (isAlive()) {
                                SoundPlayer.playSound(1)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            if (timed) {
                if (currActionTime <= session.loadCurrentAction(false).time - 1) {
                    this.updateProgress()
                    currActionTime++
                    session.elapsedTime = currActionTime.toLong()
                    timer.onCountdownTick(requireActivity(), currActionTime, isSessionActive())
                } else if (currActionTime <= session.loadCurrentAction(false).time) {
                    this.updateProgress()
                    currActionTime++
                } else {
                    this.updateProgress()
                    startTimer()
                    postStartEvent()
                }
            } else {
                timer.onCountEvent(requireActivity(), secCounter, inPrepare, isPaused, isSessionActive(), DialogCallback(this, 16))
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        progressLayout2?.let {
            if(!it.running){
                it.start()
            }
        }
    }
    override fun showProgressSegments(progressBar: ProgressBar, layout: ViewGroup) {
        progressBar2?.post(PostAction(this, 21))

    }

    override val timerController: SpeechHelper get() {
        val controller = CountdownFinishStep(session, 1)
        ArrayList<Any>()
        return controller
    }

    override fun showCountDown(countDownTime: Int) {
        if (!isAlive()) {
            return
        }
        if (!DeviceState.isSilent()) {
            if (countDownTime > 1) {
                val settings = AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp")
                val mutePreference = settings.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
                val muted: Boolean = mutePreference?.getBoolean("voice_mute", false) == true

                if (!muted) {
                    CountdownDialogs.helper.showInterstitial(requireActivity(), (countDownTime - 1).toString(), countDownTime == 4, null, false)
                }

                countDownText.text = "${countDownTime - 1}"
                countDownText.visibility = View.VISIBLE
                playButton.isEnabled = false
                nameText.isEnabled = false
                voiceButton.isEnabled = false
                likeButton.isEnabled = false
                dislikeButton.isEnabled = false
                skipButton.isEnabled = false
                playView?.isEnabled = false
            } else {
                val settings = AppContextHolder.appContext.moveToDeviceProtectedStorage("tts_sp")
                val mutePreference = settings.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
                val muted: Boolean = mutePreference?.getBoolean("voice_mute", false) == true

                if (muted) {
                    countDownText.visibility = View.GONE
                } else {
                    countDownText.visibility = View.GONE

                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            if (isAlive()) {
                                SoundPlayer.playSound(1)
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

}
