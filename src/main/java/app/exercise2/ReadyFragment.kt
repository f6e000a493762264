/*
 * Runs a ten-second ready countdown. Each type-0 tick lowers readyTime from readyDuration, a
 * speaker helper voices the tip and the remaining seconds, and a CountDownView draws the ring.
 * actionStatus 11 marks a pause: ticks are ignored and the ring is frozen until the toggle sets 10
 * again. Confirm and skip both lead to completeReady. completeReady adds the seconds spent to the
 * session's counts, stops further ticks and posts ReadyFinishedEvent.
 */
package app.exercise2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import app.analytics.AnalyticsLogger
import app.countdown.CountdownDialogs
import app.event.NextExerciseEvent
import app.events.ReadyFinishedEvent
import app.event.TickEvent
import app.exercise3.BaseDialogFragment
import app.layout.PostLayoutRunnable
import app.speech.SpeakerHelper
import app.speech.TipSpeakerHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.ui.CountDownView
import com.google.android.ui.widget.play.ActionPlayView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class ReadyFragment() : BaseExerciseFragment(), View.OnClickListener {
        var countDownView: CountDownView? = null
        /**
         * Seconds left. onSaveInstanceState keeps it so initSession can resume from it.
         */
        var readyTime: Int = 10
        var titleText: TextView? = null
        var descText: TextView? = null
        var skipButton: FloatingActionButton? = null
        /**
         * Set by completeReady; every later tick is ignored.
         */
        var isCompleted: Boolean = false
        /**
         * Reset to 10 in initSession. readyDuration - readyTime is the elapsed seconds, used by
         * the ring and by completeReady.
         */
        var readyDuration: Int = 10
        var toggleButton: FloatingActionButton? = null
        var backView: View? = null
        var nextView: View? = null
        var helpView: View? = null
        var settingsView: View? = null
        var extraView: View? = null
        var container: ViewGroup? = null
        var isPaused: Boolean = false
        open fun onConfirmClick() {
            completeReady()
        }

        final override fun onClick(view: View) {
            val id = view.id
            if (id == R.id.ready_button_skip) {
                onSkipClick()
            } else if (id == R.id.button_toggle) {
                // Resuming restarts the ring from the elapsed time: with readyTime 6 it starts at
                // 10 - 6 = 4.
                if (actionStatus == 11) {
                    actionStatus = 10
                    toggleButton!!.setImageResource(R.drawable.ic_pause_black_24dp)
                    countDownView?.startCountdown(readyDuration - readyTime)
                } else {
                    actionStatus = 11
                    toggleButton!!.setImageResource(R.drawable.ic_play_arrow_black_24dp)
                    countDownView?.pauseTimer()
                }
            } else if (id == R.id.image_confirm) {
                (onConfirmClick())
            } else if (id == R.id.ready_button_quit) {
                showExitDialog()
            } else if (id == R.id.ready_button_hint) {
                // The hint button posts NextExerciseEvent with false, while the extra button posts
                // it with no argument through postPauseEvent.
                EventBus.getDefault()
                    .post(NextExerciseEvent(false))
            } else if (id == R.id.ready_button_option) {
                // Opens the options dialog with ExitDismissListener as its dismiss listener, then
                // turns on rest mode.
                val fragment = BaseDialogFragment(requireActivity())
                fragment.dismissListener = app.exercise2.ExitDismissListener(this)
                fragment.show()
                this.setRestMode(true)
            } else if (id == R.id.ready_button_extra) {
                postPauseEvent()
            }
        }

        open fun restoreStatus(bundle: Bundle) {
            actionStatus = bundle.getInt("state_action_status", 10)
            if (actionStatus == 12) actionStatus =
                10
        }

        /**
         * If the ring's height times 1.3 exceeds the play view's height, the play view grows by a
         * third of the ring's height and the ring narrows by that amount. For example, ring 300
         * and play 350 give 390 > 350, so play becomes 450 and the ring width 200.
         */
        open fun updateProgressSize() {
            if (countDownView != null) {
                val height = countDownView!!.height
                val height2 = playView!!.height
                if (height * 1.3 > height2) {
                    val i3 = height / 3
                    playView!!.getLayoutParams().height = height2 + i3
                    countDownView!!.setWidth(height - i3)
                }
            }
        }

        open fun updateReadyText() {
            descText?.text = session.loadCurrentStats(false).title
        }

        override fun onSaveInstanceState(bundle: Bundle) {
            super.onSaveInstanceState(bundle)
            bundle.putInt("state_curr_ready_time", readyTime)
        }

        /**
         * completeReady calls this, so finishing also freezes the ring.
         */
        override fun startTimer() {
            super.startTimer()
            countDownView?.pauseTimer()
        }

        final override fun isTimedExercise(): Boolean = true

        override fun initViews() {
            countDownView = findView(R.id.countdown_pgr) as CountDownView?
            playView = findView(R.id.ready_image_play) as ActionPlayView?
            titleText = findView(R.id.ready_txt_title) as TextView?
            descText = findView(R.id.txt_desc) as TextView?
            skipButton = findView(R.id.ready_button_skip) as FloatingActionButton?
            toggleButton = findView(R.id.button_toggle) as FloatingActionButton?
            backView = findView(R.id.image_confirm)
            nextView = findView(R.id.ready_button_quit)
            helpView = findView(R.id.ready_button_hint)
            settingsView = findView(R.id.ready_button_option)
            extraView = findView(R.id.ready_button_extra)
            container = findView(R.id.ready_layout_container) as ViewGroup?
        }

        /**
         * Gives no animation when z is true, and otherwise always calls the base with false.
         */
        final override fun createAnimation(i: Int, z: Boolean): Animation? {
            if (z) {
                return null
            }
            return super.createAnimation(i, false)
        }

        final override fun getTabName(): String = "Ready"
        override fun getLayoutId(): Int = R.layout.fragment_ready_do

        override fun initSession(bundle: Bundle?) {
            super.initSession(bundle)
            val activity = requireActivity()
            CountdownDialogs.setup(activity)
            if (!hasSession()) return
            AnalyticsLogger.currentScreen = 0
            onLayoutReady(container)
            isCompleted = false
            timer = this.readyController
            checkActivity()
            isPaused = false
            readyDuration = 10
            if (bundle != null) {
                this.restoreStatus(bundle)
                readyTime = bundle.getInt("state_curr_ready_time", readyDuration)
            } else {
                actionStatus = 10
                readyTime = 10
            }

            // The tip is spoken only while running and with no second used yet, so restoring
            // mid-countdown does not replay it.
            if (timer != null && actionStatus == 10 && readyTime == readyDuration) {
                timer!!.speakTip(requireContext())
            }

            skipButton?.visibility = View.GONE
            this.setupCountDown()
            this.updateReadyText()
            toggleButton?.setOnClickListener(this)
            if (backView != null) {
                backView!!.setOnClickListener(this)
            }
            if (nextView != null) {
                nextView!!.setVisibility(View.VISIBLE)
                nextView!!.setOnClickListener(this)
            }
            if (helpView != null) {
                if (TextUtils.isEmpty(session.getActionName())) {
                    helpView!!.visibility = View.GONE
                } else {
                    helpView!!.visibility = View.VISIBLE
                    helpView!!.setOnClickListener(this)
                }
            }
            settingsView?.setOnClickListener(this)
            extraView?.setOnClickListener(this)
            // Queued on the container's message queue, so it runs after the current layout work.
            container!!.post(PostLayoutRunnable(this, 4))
            // A running countdown starts the ring through stopTimer.
            if (actionStatus == 10) {
                this.stopTimer()
            }
        }

        final override fun postNextEvent() {
            showExitDialog()
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        override fun onTimerEvent(timerEvent: TickEvent) {
            super.onTimerEvent(timerEvent)
            try {
                if (!hasSession()) return
                if (timerEvent.type != 0) return
                // From 10, ticks lower readyTime to 9 … 0 and then -1, speaking each value. Any
                // tick after that returns here.
                if (readyTime < 0) return
                if (isCompleted) return
                if (actionStatus == 11) return

                readyTime -= 1
                timer!!.speakCountdown(
                    requireActivity(),
                    readyTime,
                    readyDuration,
                    isPaused,
                    hasActivities(),
                    isSessionActive()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun stopTimer() {
            super.stopTimer()
            // At status 10 the ring starts from 0; otherwise it starts from the elapsed seconds.
            if (countDownView == null) return
            if (actionStatus == 10) {
                countDownView!!.startCountdown(0)
            } else {
                countDownView!!.startCountdown(readyDuration - readyTime)
            }
        }

        /**
         * Builds a new TipSpeakerHelper on every read, and initSession keeps one in timer.
         */
        open val readyController: SpeakerHelper?
            get() = TipSpeakerHelper(session)

        open fun setupCountDown() {
            if (isAdded) {
                if (countDownView != null) {
                    countDownView!!.setProgressDirection(1)
                    countDownView!!.setOnCountdownEndListener(app.exercise2.CountdownFinishListener(this))
                    countDownView!!.setSpeed(readyDuration)
                    // The line is 4 dp converted to pixels: at density 3 it is 12 px.
                    countDownView!!.setProgressLineWidth(4.0f * resources.displayMetrics.density)
                    countDownView!!.setShowProgressDot(false)
                }
            }
        }

        open fun onSkipClick() {
            completeReady()
        }

        fun completeReady() {
            if (!hasSession()) return

            // Credits the seconds spent. Skipping with 3 seconds left adds 10 - 3 = 7 to both
            // pendingCount and repCount.
            val count = readyDuration - readyTime
            session.pendingCount += count
            session.repCount = session.repCount + count
            isCompleted = true
            startTimer()
            EventBus.getDefault().post(ReadyFinishedEvent())
            session.hasProgressed = false
        }

        open fun postPauseEvent() {
            EventBus.getDefault()
                .post(NextExerciseEvent())
        }
    }
