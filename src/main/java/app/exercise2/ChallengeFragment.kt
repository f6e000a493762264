/*
 * Fragment that runs a timed challenge: a count-in phase, then an action phase that counts
 * currActionTime up to 60 against a total shown as formatTime(60000). Each TickEvent reaching
 * onTimerEvent is routed by countInTime. A positive value posts a count-in tick to the countdown
 * view. Zero switches to the action phase and sets the value to -1. A negative value advances
 * currActionTime and the progress ring. The two counters are saved in onSaveInstanceState and read
 * back in initSession, so a recreated fragment resumes where it stopped. Leaving through the exit
 * dialog, or by running out of time, goes through finishChallenge, which posts a
 * ChallengeQuitEvent on the default EventBus.
 */
package app.exercise2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import app.countdown.CountdownDialogs
import app.event.ChallengeQuitEvent
import app.event.TickEvent
import app.exercise3.BaseDialogFragment
import app.exercise3.ExerciseExitDialog
import app.speech.SpeakerHelper
import app.speech.CountdownSpeakerHelper
import app.speech2.TimeFormatter
import com.google.android.ui.ProgressLayout
import com.google.android.ui.SwipeView
import com.google.android.ui.widget.play.ActionPlayView
import org.greenrobot.eventbus.EventBus

open class ChallengeFragment : BaseExerciseFragment(),
    View.OnClickListener, SwipeView.SwipeListener {

    var exitButton: ImageButton? = null
    var infoButton: ImageView? = null
    var elapsedText: TextView? = null
    var totalText: TextView? = null
    var rewardText: TextView? = null
    var swipeView: SwipeView? = null
    var progressLayout: ProgressLayout? = null
    var countdownView: TextView? = null
    var infoText: TextView? = null
    var rootLayout: ViewGroup? = null

    /**
     * Count-in value: 3 marks a fresh start, 0 triggers the switch to the action phase, and -1
     * marks that phase as running.
     */
    var countInTime: Int = 3

    /**
     * Only the two counters are written here; initSession reads them back together with a status
     * key.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state_count_in_time", countInTime)
        outState.putInt("state_curr_action_time", currActionTime)
    }

    final override fun onViewStateRestored(state: Bundle?) {
        super.onViewStateRestored(state)

        // Runs only on recreation, redrawing the restored time. For example, currActionTime 12
        // gives formatTime(12000) over formatTime(60000).
        if(state != null) {
            // update time view
            val total = TimeFormatter.formatTime(60000)
            val time = TimeFormatter.formatTime(currActionTime * 1000L)
            updateTimeText(time, total)
        }
    }

    final override fun onPause() {
        super.onPause()

        // Stops the ring whenever the fragment pauses; finishChallenge calls onPause directly to
        // reuse this.
        val progress: ProgressLayout? = progressLayout
        if (progress != null) {
            if (progress.isRunning) {
                progress.stop()
            }
        }
    }

    final override fun initViews() {
        rootLayout = findView(R.id.root_layout)
        exitButton = findView(R.id.exit_button)
        playView = findView(R.id.play_view)
        infoButton = findView(R.id.info_button)

        elapsedText = findView(R.id.elapsed_time)
        totalText = findView(R.id.total_time)
        rewardText = findView(R.id.reward_text)
        swipeView = findView(R.id.swipe_view)
        progressLayout = findView(R.id.progress_layout)
        countdownView = findView(R.id.countdown_text)

        infoText = findView(R.id.info_text)
    }

    final override fun getTabName(): String {
        return "Challenge"
    }

    final override fun getLayoutId(): Int {
        return 2131558752
    }

    final override fun initSession(state: Bundle?) {
        super.initSession(state)

        CountdownDialogs.prepare(requireActivity())

        if(state != null) {
            actionStatus = state.getInt("state_action_status", 10)
            // A restored status of 12 falls back to 10. A fresh start uses 11, which makes
            // onTimerEvent ignore ticks.
            if (actionStatus == 12) {
                actionStatus = 10
            }

            countInTime = state.getInt("state_count_in_time", 3)
            currActionTime = state.getInt("state_curr_action_time", 0)
        } else {
            actionStatus = 11
            countInTime  = 3
            currActionTime = 0
        }

        // hide the exit button
        val exitButton: ImageButton? = exitButton
        if(exitButton != null) {
            exitButton.setVisibility(View.GONE)
        }

        val elapsedText: TextView? = elapsedText
        if(elapsedText != null) {
            // On a fresh start countInTime is 3, so updateTimeText shows the total in elapsedText,
            // blanks totalText and never uses "00:00".
            val total = TimeFormatter.formatTime(60000)
            updateTimeText("00:00", total)
        }

        val infoButton: ImageView? = infoButton
        if(infoButton != null) {
            infoButton.setOnClickListener(this)
        }

        val rewardText: TextView? = rewardText
        if(rewardText != null) {
            val stats = session.loadCurrentStats(false)
            rewardText.setText(stats.subtitle)
        }

        val exercise = session.loadCurrentAction(false)
        val frames = session.getActionFrames(exercise.actionId)

        // When the exercise has no frames, the play view is left without a player.
        frames?.let {
            val playView: ActionPlayView? = playView
            if(playView != null) {
                val player = createPlayer(frames)
                playView?.player = player
                playView?.playFrames(frames)
            }
        }

        val swipeView: SwipeView? = swipeView
        if(swipeView != null) {
            swipeView.setSwipeListener(this)
        }

        val progressLayout2: ProgressLayout? = progressLayout
        if(progressLayout2 != null) {
            progressLayout2.setAutoProgress(true)
            // A maximum of 59 lines up with stopTimer setting progress to currActionTime - 1 for
            // currActionTime values from 1 to 60.
            progressLayout2.setMaxProgress(59)
            progressLayout2.setCurrentProgress(0)
        }

        val infoText: TextView? = infoText
        if(infoText != null) {
            infoText.setVisibility(View.GONE)
            infoText.setOnClickListener(this)
        }

        // Create timer
        timer = CountdownSpeakerHelper(session)
        // The count-finished callback is registered only while countInTime is still 3. Its onDone
        // stops the timer and posts a TickRunnable carrying the current count-in value to the
        // countdown view.
        if(countInTime == 3) {
            (timer as CountdownSpeakerHelper).onCountFinished(requireActivity(), 60,
                object : SpeakerHelper.DoneCallback {
                    override fun onDone() {
                        stopTimer()
                        val time = countInTime
                        try {
                            val tc: Runnable = TickRunnable(this@ChallengeFragment, time, 0)
                            countdownView!!.post(tc)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Reaching the next event opens the exit dialog instead of moving on.
     */
    final override fun postNextEvent() {
        showExitDialog2()
    }

    override fun onClick(view: View) {
        val id = view.getId()
        if(id == R.id.exit_button) {
            showExitDialog2()

        } else if(id == R.id.info_button) {
            val dialog = BaseDialogFragment(requireActivity())
            dialog.dismissListener = ExerciseDismissListener(this)
            dialog.show()
            // Rest mode is switched on after the info dialog opens; ExerciseDismissListener
            // receives the dismissal.
            this.setRestMode(true)

        } else if(id == R.id.info_text) {
            val context: Context = requireActivity()
            val infoText: TextView? = infoText
            // The three strings are joined with newlines into one block of text.
            infoText?.setText(
                context.getString(2131952248) + "\n" +
                        requireActivity().getString(2131952250) + "\n" +
                        requireActivity().getString(2131952247))

        }
    }

    final override fun onTimerEvent(e: TickEvent) {
        super.onTimerEvent(e)

        if(!hasSession()) return

        // Status 11 ignores ticks entirely, leaving every counter unchanged.
        if(actionStatus == 11) return

        // In the count-in time
        if(countInTime > 0) {
            try {
                // The tick is posted onto the countdown view's queue; this method itself never
                // lowers countInTime.
                val tc: Runnable = TickRunnable(this@ChallengeFragment, countInTime, 0)
                countdownView!!.post(tc)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // The count-in finished, start the action
        if(countInTime == 0) {
            // Set to -1 first, so that later ticks skip both count-in branches and reach the
            // counting code.
            countInTime = -1

            countdownView!!.setVisibility(View.GONE)
            timer?.speakStart(requireActivity())
            val total = TimeFormatter.formatTime(60000)
            updateTimeText("00:00", total)
            return
        }

        // count up the action time
        if(currActionTime < 60) {
            val progress: ProgressLayout? = progressLayout
            if (progress != null) {
                if (!progress.isRunning) {
                    progress.start()
                }
            }

            secCounter++
            currActionTime++
            session.elapsedTime = secCounter.toLong()
            timer?.onCountTick(requireActivity(), currActionTime, isSessionActive())

            val total = TimeFormatter.formatTime(60000)
            val time = TimeFormatter.formatTime(currActionTime * 1000L)
            updateTimeText(time, total)
            return
        }

        finishChallenge(1)
    }

    /**
     * Once the count-in is over, the ring is rewound to one less than the elapsed count and
     * restarted. For example, after 10 ticks it is set to 9.
     */
    final override fun stopTimer() {
        super.stopTimer()

        val progress: ProgressLayout? = progressLayout
        if (progress != null) {
            if (countInTime <= 0) {
                progress.setCurrentProgress(currActionTime - 1)
                progress.start()
            }
        }
    }

    fun finishChallenge(result: Int) {
        onPause()

        val bus: EventBus = EventBus.getDefault()
        // The result goes out as the event's action: 1 when time runs out, and 2 or 0 from the
        // exit dialog.
        val `celebrarionEvent` = ChallengeQuitEvent()
        `celebrarionEvent`.action = result
        bus.post(`celebrarionEvent`)
    }

    fun updateTimeText(time: String, totalTime: String) {
        // During the count-in elapsedText shows the total and totalText is blanked. Afterwards
        // elapsedText shows the time and totalText shows "/" plus the total.
        if(countInTime <= 0) {
            val elapsedText: TextView? = elapsedText
            if(elapsedText != null) {
                elapsedText.setText(time)
            }

            val totalText: TextView? = totalText
            if(totalText != null) {
                totalText.setText("/" + totalTime)
            }
        } else {
            val elapsedText: TextView? = elapsedText
            if(elapsedText != null) {
                elapsedText.setText(totalTime)
            }

            val totalText: TextView? = totalText
            if(totalText != null) {
                totalText.setText("")
            }
        }
    }

    fun showExitDialog2() {
        // Rest mode stays on while the dialog is open; the listener's dismiss turns it off.
        this.setRestMode(true)

        val dialog = ExerciseExitDialog()
        dialog.listener = object : ExerciseExitDialog.ExitListener {
            override fun onContinue() {
            }

            override fun onSnooze() {
                // The result is 2 once at least one action second has been counted, otherwise 0.
                // Snooze and quit give the same result.
                finishChallenge(if (currActionTime >= 1) 2 else 0)
            }

            override fun onQuit() {
                finishChallenge(if (currActionTime >= 1) 2 else 0)
            }

            override fun dismiss() {
                this@ChallengeFragment.setRestMode(false)
            }
        }

        dialog.show(parentFragmentManager, "DialogExit")
    }
}
