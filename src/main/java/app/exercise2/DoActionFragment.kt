/*
 * Drives the screen for one exercise action. It finds the views, restores or resets the counters,
 * and then moves the action forward on each type-1 tick from the event bus. In timed (sport) mode
 * a three-step count-in with a dropping number runs first. After that, currActionTime counts up to
 * the action's time while the remaining seconds are shown. Otherwise the rep count is shown and a
 * SpeakerHelper reports progress through a listener. initSession reads the views that initViews
 * finds, so it relies on initViews having run first. Previous, next, pause and skip clicks become
 * EventBus posts.
 */
package app.exercise2

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsLogger
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.core.content.ContextCompat as ColorCompat
import app.dispatch.ServiceAdapter
import app.countdown.CountdownDialogs
import app.event.InfoEvent
import app.event.MoveActionEvent
import app.event.NextExerciseEvent
import app.events.SkipEvent
import app.event.TickEvent
import app.speech.CountdownSpeakerHelper
import app.speech.SpeakerHelper
import app.speech.ClickTarget
import app.tts.SpeechCallback
import app.text.StringFormatter
import app.utils.Analytics
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.ui.ProgressLayout
import com.google.android.ui.widget.play.ActionPlayView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses can change the count-in end, the extra button, the speaker, the progress and the
 * click wiring through the open members, while isTimedExercise and getTabName are final.
 */
open class DoActionFragment : BaseExerciseFragment() {
    var contentLayout: ConstraintLayout? = null
    var coverImage: ImageView? = null
    var bottomPanel: View? = null
    var startButton: FloatingActionButton? = null
    var nextView: View? = null
    var prevView: View? = null
    var pauseView: View? = null
    var hintView: View? = null
    var quitView: View? = null
    lateinit var skipView: View
    lateinit var replayView: View
    var optionView: View? = null
    var extraView: View? = null
    var titleText: TextView? = null
    var progressLayout: ProgressLayout? = null
    var totalText: TextView? = null
    lateinit var timeText: TextView
    var indexText: TextView? = null
    lateinit var infoText: TextView
    var countText: TextView? = null
    var bonusText: TextView? = null
    var leftImage: ImageView? = null
    var rightImage: ImageView? = null
    var pauseButton: FloatingActionButton? = null
    /**
     * Set from session.isSportMode() in initSession. When true, times get a trailing quote mark,
     * the count-in runs, and onTimerEvent counts seconds itself instead of going through the
     * speaker's progress listener.
     */
    var timed: Boolean = false
    var isPaused: Boolean = false
    /**
     * Count-in steps left: 3 before a timed count-in, falling to 0 as the digits show, then -1
     * once the count-in is over; reps mode sets it to -1 at once. stopTimer only touches
     * progressLayout while it is 0 or below.
     */
    var countInTime: Int = 3
    /**
     * initSession clears this. When true it takes the timed layout, and in reps mode it makes the
     * progress range four times the action's time and lets the speaker's progress drive
     * currActionTime.
     */
    var inPrepare: Boolean = false
    lateinit var countDownText: TextView
    /**
     * Hook run when the speaker finishes after the count-in ends; it does nothing here.
     */
    open fun onCountDownEnd() {
    }

    /**
     * Shows one count-in number (3, 2, 1) as a fade-in, fade-out and drop over about one second;
     * it returns early when isAdded is false.
     */
    open fun showCountDown(count: Int) {
        if (!isAdded) {
            return
        }
        ServiceAdapter.logInt(count, "onCountDownAnim: ", "ActionFragment")

        // Create countdown animation
        try {
            // Each call replaces the digit and restarts the animation, so one call per tick shows
            // 3, 2, 1 in turn.
            countDownText!!.text = "" + count
            countDownText!!.visibility = View.VISIBLE
            // With a 2000 px screen and 100 px text, the drop runs from 50 - 500 = -450 px to 100
            // px, measured from the view's laid-out position.
            val screenHeight = requireActivity().resources.displayMetrics.heightPixels
            // A quarter of the screen height
            val moveDistance = screenHeight / 4.0f

            // 1. Key frame animation (fade in/out)
            val keyframeAlpha1: Animation = AlphaAnimation(0f, 1f)
            keyframeAlpha1.duration = 700
            keyframeAlpha1.interpolator = LinearInterpolator()

            // The fade-out ends at 700 + 300 = 1000 ms, the same length as the drop, so the digit
            // is gone when the set ends.
            val keyframeAlpha2: Animation = AlphaAnimation(1f, 0f)
            keyframeAlpha2.duration = 300
            keyframeAlpha2.interpolator = LinearInterpolator() // keyframeAlpha1 动画结束后开始

            keyframeAlpha2.startOffset = 700

            // 2. Move animation
            val moveAnimation: Animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,  // fromXDelta
                Animation.RELATIVE_TO_SELF, 0f,  // toXDelta
                Animation.ABSOLUTE,
                (countDownText!!.textSize / 2f) - moveDistance,  // fromYDelta
                Animation.ABSOLUTE, countDownText!!.textSize // toYDelta (0 is element's original position)
            )
            moveAnimation.duration = 1000
            moveAnimation.interpolator =
                PathInterpolatorCompat.create(0.07f, 0.9f, 0.8f, 0.3f)

            // 3. Combined animation
            val animationSet = AnimationSet(false)
            // Passing false to the set keeps each child's own interpolator, so the fades stay
            // linear while the drop follows the path curve.
            animationSet.addAnimation(keyframeAlpha1)
            animationSet.addAnimation(keyframeAlpha2)
            animationSet.addAnimation(moveAnimation)


            // Start animation
            countDownText!!.startAnimation(animationSet)

            // Cleanup after animation ends
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                // Without this the digit would show again, fully opaque, at its resting place
                // after the animation.
                override fun onAnimationEnd(animation: Animation) {
                    countDownText!!.visibility = View.GONE
                }
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
        } catch (e: Exception) {
            // Failures here, such as requireActivity on a detached fragment, are only printed, so
            // the calling tick handler goes on.
            e.printStackTrace()
        }
    }

    /**
     * Builds a new CountdownSpeakerHelper on every read. initSession reads it once and keeps the
     * result in timer.
     */
    open val timerController: SpeakerHelper
        get() {
            return CountdownSpeakerHelper(session)
        }

    /**
     * When this returns false, initSession hides extraView and gives it no click listener.
     */
    open fun shouldShowExtra(): Boolean {
        return true
    }

    /**
     * initSession reads these keys back. It also reads state_sec_counter and state_action_status.
     * A timed count-in resumes its remaining steps from state_count_in_time.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putInt("state_count_in_time", countInTime)
        bundle.putInt("state_curr_action_time", currActionTime)
        bundle.putLong("state_curr_exercised_time", session.elapsedTime)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Stops the progress ring on top of the base timer work; stopTimer starts it again.
     */
    override fun startTimer() {
        super.startTimer()
        progressLayout?.stop()
    }

    final override fun isTimedExercise(): Boolean = true

    /**
     * Does nothing while actionStatus is 11 or when there is no session.
     */
    open fun updateProgress() {
        if (actionStatus == 11) return
        if (!hasSession()) return
        if (session.loadCurrentAction(false) != null) {
            updateTimeText(currActionTime)
        }
        progressBar?.let {
            // Adds the share of the action done, in percent, to the bar's main progress: 15 of 30
            // gives 15 * 100 / 30 = 50. The integer division throws if the action's time is 0.
            val progress = it.progress
            val increment =
                currActionTime * 100 / session.loadCurrentAction(false).time
            it.secondaryProgress = progress + increment
        }
    }

    open fun updateInfoText() {
        // Timed mode shows only the title, since the seconds are in timeText. Reps mode appends "
        // x " and the action's time inside a font tag, and Html.fromHtml renders the result.
        if (inPrepare || timed) {
            infoText!!.text = session.loadCurrentStats(false).title
        } else {
            val title = StringFormatter.build(
                StringBuilder().append(session.loadCurrentStats(false).title).append("<font color='")
                    .append(Color.parseColor("#" + Integer.toHexString(ColorCompat.getColor(requireActivity(), R.color.simple_gray))))
                    .append("'> x "), session.loadCurrentAction(false).time, "</font>"
            )
            infoText!!.text = Html.fromHtml(title)
        }
    }

    open fun updateTimeText(i: Int) {
        val time = session.loadCurrentAction(false).time
        // Shows the action's time minus i. For a 30-second action at i = 12 this gives 18" in
        // timed mode, and 18 in reps mode.
        timeText!!.text = "" + (time - i) + (if (timed) "\"" else "")
    }

    /**
     * Ids cast to non-null types, and the lateinit skip and replay views, must exist in
     * fragment_action_do. The nullable views may be absent and are guarded with ?. later.
     */
    override fun initViews() {
        contentLayout = findView(R.id.layout_content) as ConstraintLayout?
        coverImage = findView(R.id.image_cover) as ImageView?
        playView = findView(R.id.image_play) as ActionPlayView?
        bottomPanel = findView(R.id.layout_panel)
        startButton = findView(R.id.fab_start) as FloatingActionButton?
        titleText = findView(R.id.txt_title) as TextView?
        progressLayout = findView(R.id.progress_layout) as ProgressLayout?
        totalText = findView(R.id.txt_total) as TextView?
        timeText = findView(R.id.txt_time) as TextView
        countText = findView(R.id.txt_count) as TextView?
        infoText = findView(R.id.txt_action_info) as TextView
        indexText = findView(R.id.txt_index) as TextView?
        bonusText = findView(R.id.text_bonus) as TextView?
        leftImage = findView(R.id.image_left) as ImageView?
        rightImage = findView(R.id.image_right) as ImageView?
        pauseButton = findView(R.id.fab_pause) as FloatingActionButton?
        nextView = findView(R.id.action_next)
        prevView = findView(R.id.action_previous)
        pauseView = findView(R.id.action_pause)
        countDownText = findView(R.id.text_count_down) as TextView
        hintView = findView(R.id.button_hint)
        quitView = findView(R.id.button_quit)
        replayView = findView(R.id.button_replay)
        skipView = findView(R.id.button_skip)
        optionView = findView(R.id.button_option)
        progressBar = findView(R.id.progressBar) as ProgressBar?
        contentContainer = findView(R.id.layout_container) as ViewGroup?
        extraView = findView(R.id.button_extra)
    }

    final override fun getTabName(): String = "DoAction"
    override fun getLayoutId(): Int = R.layout.fragment_action_do

    @SuppressLint("RestrictedApi")
    override fun initSession(bundle: Bundle?) {
        // The session and dialogs are set up before the hasSession check. timer must be assigned
        // before the count-in callbacks below use it.
        super.initSession(bundle)
        val activity = requireActivity()
        CountdownDialogs.setup(activity)
        if (!hasSession()) return
        AnalyticsLogger.currentScreen = 1
        onLayoutReady(contentLayout)
        checkActivity()
        inPrepare = false
        timer = timerController
        isPaused = hasActivities()
        timed = session.isSportMode()
        val currentStats = session.loadCurrentStats(false)
        val currentAction = session.loadCurrentAction(false)
        if (currentStats != null && currentAction != null) {
            titleText?.text = currentStats.subtitle
            // A saved bundle resumes status, counters and elapsed time, and in timed mode the
            // count-in step (default 3). Without a bundle the action starts at status 10 with
            // everything at zero.
            if (bundle != null) {
                this.restoreStatus(bundle)
                secCounter = bundle.getInt("state_sec_counter", 0)
                currActionTime = bundle.getInt("state_curr_action_time", 0)
                session.elapsedTime = bundle.getLong("state_curr_exercised_time", 0)
                if (!timed) countInTime = -1 else countInTime = bundle.getInt(
                    "state_count_in_time", 3
                )
            } else {
                actionStatus = 10
                secCounter = 0
                currActionTime = 0
                session.elapsedTime = 0
                if (!timed) countInTime = -1 else countInTime = 3
            }

            // The play view only gets a player and frames when the session has frames for the
            // current action id.
            var playSet =
                session.getActionFrames(session.loadCurrentAction(false).actionId)
            if (playSet != null) {
                playView!!.player = this.createPlayer(playSet)
                playView!!.playFrames(playSet)
            }
            if (infoText != null) {
                this.updateInfoText()
            }
            // The total shows as /30 in reps mode or /30" in timed mode, and the count label below
            // shows x 30.
            totalText?.text = "/" + session.loadCurrentAction(false).time + (if (timed) "\"" else "")
            if (timeText != null) {
                this.updateTimeText(currActionTime)
            }
            indexText?.text =
                ((session.currentIndex + 1).toString() + "/" + (session.actionList.size))
            if (bonusText != null) {
                // The bonus is half the reps, rounded down by integer division, so 15 reps give x
                // 7. It is hidden in sport mode or when the stats are not enabled.
                if (currentStats.enabled && !session.isSportMode()) {
                    bonusText!!.visibility = View.VISIBLE
                    bonusText?.text = requireActivity().getString(R.string.label_count_bonus) +
                            " x " + (currentAction.time / 2)
                } else {
                    bonusText!!.visibility = View.GONE
                }
            }
            countText?.text = "x " + currentAction.time
        }

        startButton?.visibility = View.GONE
        // Timed mode shows the timer, navigation and pause controls. Reps mode instead shows hint,
        // quit, replay, skip and option, and makes progressLayout INVISIBLE so it still takes up
        // space.
        if (inPrepare || timed) {
            bottomPanel?.visibility = View.VISIBLE
            progressLayout?.visibility = View.VISIBLE
            totalText?.visibility = View.VISIBLE
            timeText?.visibility = View.VISIBLE
            nextView?.visibility = View.VISIBLE
            prevView?.visibility = View.VISIBLE
            pauseView?.visibility = View.VISIBLE
            pauseButton?.visibility = View.VISIBLE
            hintView?.visibility = View.GONE
            quitView?.visibility = View.GONE
            replayView?.visibility = View.GONE
            skipView?.visibility = View.GONE
            optionView?.visibility = View.GONE
        } else {
            bottomPanel?.visibility = View.GONE
            progressLayout?.visibility = View.INVISIBLE
            totalText?.visibility = View.GONE
            timeText?.visibility = View.GONE
            nextView?.visibility = View.GONE
            prevView?.visibility = View.GONE
            pauseView?.visibility = View.GONE
            pauseButton?.visibility = View.GONE
            hintView?.visibility = View.VISIBLE
            quitView?.visibility = View.VISIBLE
            replayView?.visibility = View.VISIBLE
            skipView?.visibility = View.VISIBLE
            optionView?.visibility = View.VISIBLE
        }

        // Every clickable view gets its own ClickHandler, and onSingleClick routes the click by
        // view id.
        quitView?.setOnClickListener(ClickHandler())
        startButton?.setOnClickListener(ClickHandler())
        if (coverImage != null) {
            // The cover posts InfoEvent when clicked, and it is hidden when the session has no
            // action name.
            if (TextUtils.isEmpty(session.getActionName())) coverImage!!.visibility =
                View.GONE
            else coverImage!!.visibility = View.VISIBLE
            coverImage!!.setOnClickListener(ClickHandler())
        }
        leftImage?.setOnClickListener(ClickHandler())
        rightImage?.setOnClickListener(ClickHandler())
        pauseButton?.setOnClickListener(ClickHandler())
        if (extraView != null) {
            if (shouldShowExtra()) {
                extraView!!.visibility = View.VISIBLE
                extraView!!.setOnClickListener(ClickHandler())
            } else extraView!!.visibility = View.GONE
        }
        if (progressLayout != null) {
            progressLayout!!.setAutoProgress(true)
            // Progress indices start at 0, so a 30-unit action gets a maximum of 29, or 30 * 4 - 1
            // = 119 when preparing in reps mode.
            if (inPrepare && !timed) progressLayout!!.setMaxProgress((session.loadCurrentAction(
                false
            ).time * 4) - 1) else progressLayout!!.setMaxProgress(
                (session.loadCurrentAction(false).time) - 1
            )
            progressLayout!!.setCurrentProgress(0)
        }
        this.showProgressSegments(progressBar, contentContainer)
        // Runs after the visibility block, so on the first action it can hide prev and replay
        // again.
        this.bindClickListeners()
        if (timed) {
            // The count-in only starts when no step has been used yet. When the speaker is done,
            // stopTimer runs; with countInTime still 3 the progress ring is left alone, "3" is
            // shown and the count drops to 2. Later ticks show 2 and 1.
            if (countInTime == 3) {
                timer!!.onCountFinished(requireActivity(), 0,
                    object : SpeakerHelper.DoneCallback {
                        override fun onDone() {
                            stopTimer()
                            if (countInTime > 0) {
                                // Start countdown: 3,2,1 then start
                                showCountDown(countInTime)
                                countInTime--
                            } else {
                                timer!!.speakStart(requireActivity())
                            }
                        }
                    })
            }
        } else {
            // A fresh reps action, with no time counted yet, speaks the start phrase once the
            // speaker is done.
            if (currActionTime <= 0) {
                timer!!.onCountFinished(requireActivity(), 0,
                    object : SpeakerHelper.DoneCallback {
                        override fun onDone() {
                            stopTimer()
                            timer!!.speakStart(requireActivity())
                        }
                    })
            }
        }
    }

    open fun bindClickListeners() {
        // On the first action, INVISIBLE hides prev and replay but keeps their space in the
        // layout.
        if (session.currentIndex == 0) {
            prevView?.visibility = View.INVISIBLE
            replayView?.visibility = View.INVISIBLE
        }
        prevView?.setOnClickListener(ClickHandler())
        nextView?.setOnClickListener(ClickHandler())
        replayView?.setOnClickListener(ClickHandler())
        skipView?.setOnClickListener(ClickHandler())
        pauseView?.setOnClickListener(ClickHandler())
    }

    open fun goPrevious() {
        if (!hasSession()) return
        Analytics.logEvent(requireContext(), "click",
            "BaseDoActionFragment_click_previous")
        try {
            // The direction flag goes into this fragment's arguments before the event is posted.
            // When arguments is null the flag is skipped, but the event is still posted.
            arguments?.putInt("switch_direction", 1)
            EventBus.getDefault()
                .post(MoveActionEvent(false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The quit button comes here, which opens the exit dialog instead of moving on.
     */
    override fun postNextEvent() {
        showExitDialog()
    }

    /**
     * Posts the same event as postStartEvent.
     */
    open fun postNextActionEvent() {
        EventBus.getDefault()
            .post(
                MoveActionEvent(
                    true
                )
            )
    }

    /**
     * Posts NextExerciseEvent with no arguments, whereas ReadyFragment's hint button passes false.
     */
    open fun postPauseEvent() {
        EventBus.getDefault()
            .post(
                NextExerciseEvent()
            )
    }

    open fun postSkipEvent() {
        EventBus.getDefault()
            .post(
                SkipEvent()
            )
    }

    /**
     * Handles only type-1 ticks and ignores them while actionStatus is 11. Each tick runs at most
     * one count-in step, then counts a second or hands the tick to the speaker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(timerEvent: TickEvent) {
        super.onTimerEvent(timerEvent)
        try {
            if (timerEvent.type != 1) return
            if (actionStatus == 11) return
            if (timed) {
                // A count-in tick only shows the digit and returns, so no time is counted during
                // 3, 2, 1.
                if (countInTime > 0) {
                    showCountDown(countInTime)
                    countInTime--
                    return
                }
                // The tick that finds 0 ends the count-in, hides the digit and starts the speech,
                // then still falls through, so counting begins on that same tick.
                if (countInTime == 0) {
                    countInTime = -1
                    countDownText!!.visibility = View.GONE
                    timer!!.startSpeaking(requireActivity(),
                        object : SpeechCallback {
                            override fun onSpeakDone(tp: String?) {
                                onCountDownEnd()
                            }
                        })
                }
            }

            secCounter++
            val progressLayout = this.progressLayout
            if ((progressLayout != null) && !progressLayout.isRunning) {
                progressLayout.start()
            }

            if (timed) {
                // For a 30-second action, ticks with currActionTime 0 to 29 raise it to 30, and
                // elapsedTime follows it. The next tick finds 30 > 29 and finishes.
                if (currActionTime <= (session.loadCurrentAction(false).time - 1)) {
                    updateProgress()
                    currActionTime++
                    session.elapsedTime = currActionTime.toLong()
                    timer!!.onCountdownTick(requireActivity(), currActionTime, isSessionActive())
                } else {
                    // done
                    updateProgress()
                    // startTimer stops the ring, and postStartEvent asks for the next action.
                    startTimer()
                    postStartEvent()
                }
            } else {
                // In reps mode the speaker decides progress from secCounter. Its callback only
                // acts while inPrepare is true.
                timer!!.onCountEvent(requireActivity(), secCounter,
                    inPrepare, isPaused, isSessionActive(),
                    object : SpeakerHelper.ProgressListener {
                        override fun onProgress(progress: kotlin.Int) {
                            if (inPrepare) {
                                currActionTime = progress - 1
                                updateProgress()
                                // With 30 reps, progress 31 sets currActionTime to 30 and ends the
                                // action.
                                if (progress >= session.loadCurrentAction(
                                        false
                                    ).time + 1
                                ) {
                                    startTimer()
                                    postStartEvent()
                                }
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the ring to the last finished unit and restarts it, so 12 counted units give index 11,
     * matching the 0-based maximum. Skipped while the count-in has steps left.
     */
    override fun stopTimer() {
        super.stopTimer()
        if (progressLayout != null && countInTime <= 0) {
            if (inPrepare && !timed) {
                progressLayout!!.setCurrentProgress(secCounter - 1)
            } else {
                progressLayout!!.setCurrentProgress(currActionTime - 1)
            }
            progressLayout!!.start()
        }
    }

    /**
     * A saved status of 12 resumes as 10; any other value, 11 included, is kept.
     */
    open fun restoreStatus(bundle: Bundle) {
        actionStatus = bundle.getInt("state_action_status", 10)
        if (actionStatus == 12) actionStatus =
            10
    }

    /**
     * The token is set to 0 for every handler. Previous, replay and the left image all go back,
     * while next and the right image go forward.
     */
    inner class ClickHandler : ClickTarget() {
        init {
            this.token = 0L
        }

        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.action_previous, R.id.button_replay, R.id.image_left -> goPrevious()
                R.id.action_next, R.id.image_right -> postNextActionEvent()
                R.id.button_skip -> postSkipEvent()
                R.id.action_pause, R.id.fab_pause -> postPauseEvent()
                R.id.button_quit -> postNextEvent()
                R.id.image_cover -> EventBus.getDefault().post(InfoEvent())
            }
        }
    }

    companion object {
        /**
         * Static, so it can be called without an instance. It posts the same forward move as
         * postNextActionEvent.
         */
        @JvmStatic
        fun postStartEvent() {
            EventBus.getDefault()
                .post(MoveActionEvent(true))
        }
    }
}
