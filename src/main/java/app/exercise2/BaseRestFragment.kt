/*
 * Runs the rest countdown shown between exercises. It binds the rest layout, works out the rest
 * length from the previous action, and counts it down by one on each tick event of type 2, passing
 * every step to a speaker helper. initSession sets totalTime and currTime, either from a saved
 * Bundle or from computeRestTime, and then sets up the ring, labels and action preview. Skipping,
 * adding time and the next button all come through onClick. Skipping and moving on are posted on
 * EventBus for PlayerContext to switch screens. onSaveInstanceState persists totalTime and
 * currTime, so a recreated fragment resumes mid-countdown.
 */
package app.exercise2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.AnalyticsLogger
import app.countdown.CountdownDialogs
import app.event.NextExerciseEvent
import app.event.SkipRestEvent
import app.event.TickEvent
import app.speech.ModeSpeakerHelper
import app.speech.SpeakerHelper
import app.speech.TimerManager
import app.speech2.TimeFormatter
import app.utils.moveToDeviceProtectedStorage
import com.google.android.ui.CountDownView
import com.google.android.ui.widget.play.ActionPlayView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 休息界面的父类
 */
open class BaseRestFragment : BaseExerciseFragment(), View.OnClickListener {
    var proRingView: CountDownView? = null
    var ffRepeatView: View? = null
    lateinit var rootLayout: ConstraintLayout
    lateinit var containerLayout: ViewGroup
    lateinit var titleText: TextView
    var nextButton: View? = null
    lateinit var timerText: TextView
    var counterText: TextView? = null
    var tipText: TextView? = null
    /**
     * Passed to the speaker on every countdown step; initSession resets it to false.
     */
    var isPaused = false
    /**
     * Remaining rest in ticks; it counts down to 0 and never below, because onTimerEvent stops
     * decrementing once it reaches 0.
     */
    var currTime = 30
    /**
     * Set by skipRest; once true, later ticks only call startTimer and no longer count down.
     */
    var isEnd = false
    /**
     * Full rest length; totalTime - currTime is the elapsed rest, which the ring and skipRest both
     * use.
     */
    var totalTime = 10

    /**
     * The tab name is also the fragment tag that PlayerContext saves and looks up as "Rest" after
     * recreation, so it must stay in step with FRAGMENT_REST.
     */
    final override fun getTabName(): String {
        return "Rest"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rest
    }

    final override fun isTimedExercise(): Boolean {
        return true
    }

    /**
     * Views cast to a nullable type are optional in the layout and are skipped later through ?.;
     * the non-null casts throw if a layout lacks that id.
     */
    override fun initViews() {
        proRingView = findView(R.id.rest_countdown_view) as CountDownView?
        playView = findView(R.id.rest_action_play_view) as ActionPlayView?
        ffRepeatView = findView(R.id.ff_repeat)
        rootLayout = findView(R.id.rest_root_layout) as ConstraintLayout
        containerLayout = findView(R.id.rest_container) as ViewGroup
        progressBar = findView(R.id.rest_progress_bar) as ProgressBar
        contentContainer = findView(R.id.rest_progress_layout) as LinearLayout
        titleText = findView(R.id.rest_title) as TextView
        nextButton = findView(R.id.play_view)
        timerText = findView(R.id.ff_not_skip) as TextView
        counterText = findView(R.id.rest_counter) as TextView?
        tipText = findView(R.id.rest_tip) as TextView?
    }

    override fun initSession(view: Bundle?) {
        super.initSession(view)
        val requireActivity = requireActivity()
        CountdownDialogs.reset(requireActivity)
        try {
            // An OutOfMemoryError while loading the background is caught, so the screen still
            // opens, just without the background.
            rootLayout.setBackgroundResource(backgroundRes)
            onLayoutReady(rootLayout)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        isEnd = false
        // Without a session only the background is set up; no timer, labels or countdown are
        // started.
        if (!hasSession()) {
            return
        }
        AnalyticsLogger.currentScreen = 2
        timer = restSpeaker
        checkActivity()
        isPaused = false
        // On restore, currTime falls back to the restored totalTime, so a missing key restarts the
        // rest from full.
        if (view != null) {
            restoreActionStatus(view)
            totalTime = view.getInt("state_total_rest_time", totalTime)
            currTime = view.getInt("state_curr_rest_time", totalTime)
        } else {
            // On a fresh start, status 10 makes the stopTimer call at the end of this method give
            // the ring a progress of 0.
            totalTime = computeRestTime()
            actionStatus = 10
            currTime = totalTime
        }
        // The tip is spoken only while no time has elapsed, so recreating the screen partway
        // through does not repeat it.
        if (currTime == totalTime) {
            val speaker = timer
            val tipContext = requireContext()
            isSessionActive
            speaker.showTip(tipContext)
        }
        proRingView?.apply {
            if (isAdded) {
                setProgressDirection(1)
                setOnCountdownEndListener(CountdownTickListener(this@BaseRestFragment))
                setSpeed(this@BaseRestFragment.totalTime)
                // 4 density-independent pixels converted to pixels; for example, at density 2.0
                // the line is 8 px wide.
                setProgressLineWidth(4f * this@BaseRestFragment.resources.getDisplayMetrics().density)
                setTextColor(this@BaseRestFragment.resources.getColor(R.color.washed_gray))
                setShowProgressDot(false)
            }

        }

        ffRepeatView?.setOnClickListener(this)
        titleText.setText(session.loadCurrentStats(false).title)
        counterText?.apply {
            val text: String

            // In sport mode the action time is formatted as a duration in milliseconds (30 becomes
            // formatTime(30000)); otherwise it is shown as a count, such as "x 12".
            if (session.isSportMode()) {
                text =
                    TimeFormatter.formatTime((session.loadCurrentAction(false).time * 1000).toLong())
            } else {
                text = "x " + session.loadCurrentAction(false).time.toString()
            }
            setText(text)
        }
        tipText?.apply {
            val actionCount = session.actionList.size
            // Converts the index to 1-based, so index 2 of 10 actions gives "<rest> 3/10".
            val currentIndex = session.currentIndex + 1

            setText("$restText $currentIndex/$actionCount")
        }
        nextButton?.setOnClickListener(this)

        showProgressSegments(
            progressBar, contentContainer
        )


        timerText.apply {
            visibility = 0
            setOnClickListener(this@BaseRestFragment)
        }
        val frames =
            session.getActionFrames(session.loadCurrentAction(false).actionId)


        // The animated preview is set up only when the action has frames and the layout has a play
        // view.
        if (frames != null && playView != null) {
            playView!!.player = createPlayer(frames)
            playView!!.playFrames(frames)
        }

        if (actionStatus == 10) {
            stopTimer()
        }
    }

    /**
     * PlayerContext sends back presses to the current fragment, so on the rest screen back opens
     * the exit dialog.
     */
    final override fun postNextEvent() {
        showExitDialog()
    }

    final override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.ff_repeat) {
            onSkipClicked()
        } else if (id == R.id.play_view) {
            EventBus.getDefault().post(NextExerciseEvent())
        } else if (id == R.id.ff_not_skip) {
            addRestTime()
        }
    }


    open fun onSkipClicked() {
        skipRest()
    }

    open val backgroundRes: Int
        get() = R.drawable.bg_rest
    /**
     * A getter that builds a new helper on every read; initSession reads it once into timer.
     */
    open val restSpeaker: SpeakerHelper
        get() = ModeSpeakerHelper(session, 0)

    /**
     * 跳过休息
     */
    open fun skipRest() {
        if (!hasSession()) {
            return
        }
        val session = session

        // Credits the elapsed rest, not the remaining rest: with totalTime 30 and currTime 12,
        // both counters grow by 18.
        session.repCount += (totalTime - currTime)
        session.pendingCount += (totalTime - currTime)
        isEnd = true
        val bundle = arguments
        if (bundle != null) {
            bundle.putInt("switch_direction", 0)
        }
        // PlayerContext answers SkipRestEvent by switching to a new action fragment.
        EventBus.getDefault().post(SkipRestEvent())
        this.session.hasProgressed = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onTimerEvent(event: TickEvent) {
        super.onTimerEvent(event)
        try {
            if (!hasSession()) {
                return
            }
            // Only type 2 ticks drive this countdown.
            if (event.type != 2) {
                return
            }
            // At 0 or after a skip, every later tick calls startTimer again and returns without
            // speaking. Status 11 freezes the countdown without reporting a step.
            if (currTime == 0 || isEnd) {
                startTimer()
                return
            } else if (actionStatus != 11) {
                currTime--
            } else {
                return
            }

            timer.onCountdownStep(
                this.requireActivity(),
                currTime,
                totalTime,
                isPaused,
                hasActivities(),
                isSessionActive
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun startTimer() {
        super.startTimer()

        proRingView?.pauseTimer()
    }

    override fun stopTimer() {
        super.stopTimer()
        val proRingView: CountDownView = this.proRingView ?: return
        // A fresh rest (status 10) passes 0 to the ring. Otherwise the ring gets the elapsed
        // ticks, for example 30 - 18 = 12.
        if (actionStatus == 10) {
            proRingView.startCountdown(0)
        } else {
            proRingView.startCountdown(totalTime - currTime)
        }

    }

    /**
     * 计算休息时间
     */
    open fun computeRestTime(): Int {
        if (!isAdded || !hasSession()) {
            return 30
        } else {
            val actionList = session.actionList
            val currentIndex = session.currentIndex
            if (currentIndex < 0 || currentIndex >= actionList.size) {
                return 30
            } else {
                if (currentIndex - 1 < 0) {
                    return 30
                } else {
                    if (actionList[currentIndex - 1] == null) {
                        return 30
                    } else {
                        val restTime = actionList[currentIndex - 1].rest
                        return if (restTime != 0) restTime else 30
                    }
                }
            }
        }
    }

    open fun restoreActionStatus(bundle: Bundle) {
        val actionStatus = bundle.getInt("state_action_status", 10)
        this.actionStatus = actionStatus
        // Status 12 is never restored; it comes back as 10. A missing key also gives 10.
        if (actionStatus == 12) {
            this.actionStatus = 10
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putInt("state_total_rest_time", totalTime)
            putInt("state_curr_rest_time", currTime)
            // Saves the add-time button's visibility, so a button hidden after use stays hidden
            // after recreation.
            putInt("state_add_rest_time_tv_visible", timerText.getVisibility())
        }

    }

    final override fun onViewStateRestored(view: Bundle?) {
        super.onViewStateRestored(view)
        if (view != null) {

            val visibility = view.getInt("state_add_rest_time_tv_visible", 0)
            timerText.setVisibility(visibility)
        }

    }

    open fun addRestTime() {
        // Adds 20 to both counters, so the elapsed rest is unchanged: with 30/10, the result is
        // 50/30 and 20 still elapsed.
        currTime += 20
        // Hiding the button allows one extra 20 per rest screen.
        timerText.setVisibility(View.INVISIBLE)
        totalTime += 20
        proRingView?.apply {
            setSpeed(this@BaseRestFragment.totalTime)
            startCountdown(
                this@BaseRestFragment.totalTime - this@BaseRestFragment.currTime
            )
            TimerManager.getInstance().refresh()
        }
        var count =
            requireActivity().moveToDeviceProtectedStorage("WorkoutPreference")
                .getSharedPreferences("WorkoutPreference", 0)
                .getInt("cache_add_rest_time_count", 0)
        // The count is read before it is incremented, so the toast first appears on the fourth
        // use. PlayerContext resets the count to 0 at the start of each workout.
        if (count >= 3) {
            Toast.makeText(requireActivity(), getString(R.string.add_time_tip), 0).show()
        }
        count++
        requireActivity().moveToDeviceProtectedStorage("WorkoutPreference")
            .getSharedPreferences("WorkoutPreference", 0).edit().putInt("cache_add_rest_time_count", count).apply()
    }


    open val restText: String
        get() = getString(R.string.rest)
}
