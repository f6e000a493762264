/*
 * Runs one exercise screen on top of DoActionFragment. initSession prepares the progress layout,
 * like/dislike icons and rotate icon from the session's current action, and each TickEvent then
 * advances the count-in, secCounter and currActionTime through onTimerEvent. The timer fields,
 * actionStatus and progressLayout2 are shared by onTimerEvent, updateProgress, updateTimeText,
 * startTimer and stopTimer, so a change to one counter affects all of them. isActionDone is
 * cleared by initSession and set by the previous and next actions; while it is false, onPause and
 * onStop show the "take a break" title and pause playback. A configuration change clones the
 * constraints from the layout again, restores the saved visibility and rebinds listeners and
 * icons.
 */
package app.feedback2

import app.ui.CenteredImageSpan
import workout.exercise.ActionHostActivity as CommonDoAction3DActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.DialogCallback
import app.click.SwitchClickListener
import com.google.android.ui.BasePause3DActivity
import com.google.android.ui.BaseSetting3DActivity
import com.google.android.ui.BtnProgressLayout
import com.google.gson.avo.LikeAndDislikeHelper
import androidx.core.content.ContextCompat as ColorCompat
import app.countdown.CountdownDialogs
import dispatch.DelayedInitRunnable
import dispatch.DispatchTask
import app.insight.util.ScreenUtils as DisplayUtils
import app.event.DislikeEvent
import app.event.NextExerciseEvent
import app.event.SwitchEvent
import app.event.TickEvent
import app.event.TimerCommand
import app.exercise2.DoActionFragment
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.speech.SpeakerHelper
import app.speech2.DeviceState
import app.speech2.TimeFormatter
import app.text.StringFormatter
import app.runner.TaskRunner as ViewSizeTask
import app.tips.TipProvider
import app.tips.VisibilityState
import app.util.AppDataHelper
import app.utils.Analytics
import app.utils.setDebouncedClickListener

open class ActionFragment : DoActionFragment() {
    var titleView: TextView? = null

    var contentView: View? = null
    var startButton2: View? = null
    var progressLayout2: BtnProgressLayout? = null
    var progressBar2: ProgressBar? = null
    /**
     * Set once the user goes to the previous or next exercise; while false, leaving the screen
     * shows the break prompt.
     */
    var isActionDone = false

    var rightGuide: Guideline? = null
    var topGuide: Guideline? = null
    var bottomGuide: Guideline? = null
    var leftGuide: Guideline? = null
    var divider: View? = null
    /**
     * Holds the visibility of contentLayout's children across onConfigurationChanged, because
     * applying a ConstraintSet cloned from the layout resource also applies the visibility
     * declared there.
     */
    val transitionHelper = VisibilityState()
    var rotateIcon: ImageView? = null
    var dislikeLabel: TextView? = null
    var likeLabel: TextView? = null
    var dislikeIcon: ImageView? = null
    var likeIcon: ImageView? = null
    override fun getLayoutId(): Int = R.layout.fragment_do_action2

    /**
     * Marks the action done before posting, so a following onPause or onStop does not show the
     * break prompt. The analytics label uses a 1-based position; for example, index 0 with
     * exercise id 7 logs "<title>->1->7".
     */
    final override fun goPrevious() {
        isActionDone = true
        val command = TimerCommand(2)
        EventBus.getDefault().post(command)
        if (isAdded) {
            val fg = AppDataHelper.getFragmentTitle(this)
            Analytics.logEvent(
                activity,
                "exe_click_prev",
                "$fg->${session.currentIndex + 1}->${session.currentStats.exerciseId}"
            )
        }
    }

    /**
     * A new TipProvider is built on every read, so it keeps no state between accesses.
     */
    override val timerController: SpeakerHelper get() = TipProvider(session)

    /**
     * The icons are refreshed from the stored like state before their listeners are attached; the
     * two listeners differ only by the int code they carry.
     */
    open fun bindButtons() {
        updateLikeIcons()
        likeIcon?.setOnClickListener(DislikeClickListener(this, 1))
        dislikeIcon?.setOnClickListener(ClickDispatcher2(this, 16))
    }

    /**
     * super runs first, then the flag is set; analytics is logged only while attached.
     */
    final override fun postNextActionEvent() {
        super.postNextActionEvent()

        isActionDone = true
        if (isAdded) {
            val fg = AppDataHelper.getFragmentTitle(this)
            Analytics.logEvent(
                activity,
                "exe_click_next",
                "$fg->${session.currentIndex + 1}->${session.currentStats.exerciseId}"
            )
        }
    }

    /**
     * Works only when the host is CommonDoAction3DActivity. When resting, the dislike fragment is
     * removed first, which resets rest mode and restarts playback; showTopPrompt then pauses
     * playback again before the exit page opens.
     */
    final override fun showExitDialog() {
        val host = activity
        if (isAdded && host is CommonDoAction3DActivity) {
            if (actionStatus == statusResting) {
                removeDislikeFragment()
            }
            showTopPrompt()
            host.launchExitPage()
        }
    }

    /**
     * Timed actions show the remaining time, e.g. time 30 and second 12 show the formatted
     * duration of 18. Rep actions show "second/time" clamped to time during preparation once the
     * count-in is over (second 15, time 12 gives "12/12"), and "x 12" otherwise.
     */
    override fun updateTimeText(second: Int) {
        val action = session.loadCurrentAction(false)
        val time = action.time
        if (timed) {
            timeText.text = TimeFormatter.formatDuration(time - second)
        } else {
            if (countInTime <= 0 && inPrepare) {
                val value = if (second > time) time else second
                timeText.text = value.toString() + "/" + time
            } else {
                timeText.text = "x " + time
            }
        }
    }

    /**
     * Only the action status is restored; without a saved value it falls back to statusReady.
     */
    final override fun restoreStatus(savedInstanceState: Bundle) {
        actionStatus = savedInstanceState.getInt("state_action_status", statusReady)
    }

    /**
     * State 0 shows both neutral icons, 1 switches only the dislike icon to its red drawable, and
     * 2 switches only the like icon to its red drawable. Any other value leaves both icons
     * unchanged.
     */
    fun updateLikeIcons() {
        val likeState = LikeAndDislikeHelper.getLike(session.currentIndex)
        when (likeState) {
            0 -> {
                dislikeIcon?.setImageResource(R.drawable.ic_peach_toggle_off)
                likeIcon?.setImageResource(R.drawable.ic_peach_thumbs_up)
            }


            1 -> {
                dislikeIcon?.setImageResource(R.drawable.ic_red_toggle_on)
                likeIcon?.setImageResource(R.drawable.ic_peach_thumbs_up)
            }

            2 -> {
                dislikeIcon?.setImageResource(R.drawable.ic_peach_toggle_off)
                likeIcon?.setImageResource(R.drawable.ic_red_thumbs_down)
            }
        }
    }

    fun applyFullscreenLayout() {
        // Does nothing below API 28 or without a window; the DispatchTask is queued on the decor
        // view instead of running immediately.
        if (Build.VERSION.SDK_INT < 28) return
        val decorView = activity?.window?.decorView ?: return
        decorView.post(
            DispatchTask(
                5,
                decorView,
                this
            )
        )
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun updateRotateIcon() {
        // Orientations other than portrait and landscape keep the current image, but the click
        // listener is still set.
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> rotateIcon?.setImageResource(R.drawable.ic_covid_rotate_90)
            Configuration.ORIENTATION_LANDSCAPE -> rotateIcon?.setImageResource(R.drawable.ic_covid_rotate_360__1_)
        }
        rotateIcon?.setOnClickListener(SwitchClickListener(this, 19))
    }

    /**
     * Skipped while exercising or without a session. The secondary bar is the elapsed share of the
     * action stacked on the primary progress: currActionTime 6 of time 30 with progress 10 gives
     * 20 + 10 = 30. The division is integer, so fractions are truncated.
     */
    final override fun updateProgress() {
        if (actionStatus == statusExercising) return
        if (hasSession().not()) return
        session.loadCurrentAction(false)?.also {
            // Outside sport mode the text is computed with 0 instead of the elapsed time.
            updateTimeText(if (session.isSportMode) currActionTime else 0)
        }
        progressBar?.also {
            val baseProgress = it.progress
            val secondaryProgress = currActionTime * 100 / session.loadCurrentAction(false).time
            it.secondaryProgress = secondaryProgress + baseProgress
        }
    }

    open fun resetCountIn() {}

    open fun onHidden() {}

    fun checkSportMode() {
        session.isSportMode
    }

    /**
     * Ignores both arguments and defers a DelayedInitRunnable on progressBar2; if progressBar2 is
     * null, nothing happens.
     */
    override fun showProgressSegments(progressBar: ProgressBar, parent: ViewGroup) {
        progressBar2?.post(
            DelayedInitRunnable(
                this, 14
            )
        )
    }

    /**
     * No interstitial is shown while the device is muted or for a non-positive second; the flag
     * passed is true only when second is 3.
     */
    override fun showCountDown(second: Int) {
        super.showCountDown(second)
        if (DeviceState.isMuted()) return
        if (second <= 0) return
        CountdownDialogs.workoutHelper.showInterstitial(activity!!, "" + second, second == 3, null, false)
    }

    final override fun shouldShowExtra() = false

    /**
     * The casts are to nullable types, so a missing id yields null; a view of another type throws
     * ClassCastException.
     */
    override fun initViews() {
        super.initViews()

        titleView = findView(R.id.toolbar_title) as TextView?

        contentView = findView(R.id.content)
        progressLayout2 = findView(R.id.progress_layout) as BtnProgressLayout?
        progressBar2 = findView(R.id.progress_bar) as ProgressBar?
        startButton2 = findView(R.id.btn_go)

        rotateIcon = findView(R.id.rotateIcon) as ImageView?
        rightGuide = findView(R.id.dp_landscapeGuide_end) as Guideline?
        topGuide = findView(R.id.dp_portraitGuide_top) as Guideline?
        bottomGuide = findView(R.id.dp_portraitGuide_end) as Guideline?
        leftGuide = findView(R.id.dp_landscapeGuide_begin) as Guideline?
        divider = findView(R.id.divider)
        dislikeLabel = findView(R.id.dislike_label) as TextView?
        likeLabel = findView(R.id.like_label) as TextView?
        dislikeIcon = findView(R.id.dislike_icon) as ImageView?
        likeIcon = findView(R.id.like_icon) as ImageView?
    }

    final override fun onLayoutReady(containerLy: ViewGroup) = Unit

    /**
     * isActionDone is reset for the new action. Prepare or timed actions show the progress layout
     * and a clickable content area. Other actions hide the layout, content and title and show only
     * the time text.
     */
    override fun initSession(bundle: Bundle?) {
        super.initSession(bundle)
        isActionDone = false

        if (inPrepare || timed) {
            progressLayout2?.visibility = View.VISIBLE
            contentView?.setBackgroundColor(ColorCompat.getColor(activity!!, R.color.do_action_content_bg_color))
            contentView?.setOnClickListener(ClickDispatcher(this, 19))
        } else {
            progressLayout2?.visibility = View.GONE
            contentView?.visibility = View.INVISIBLE
            titleView?.visibility = View.INVISIBLE
            timeText.visibility = View.VISIBLE
        }
        progressLayout2?.setAutoProgress(true)
        // A rep action in preparation gets four progress units per rep, e.g. time 10 gives a
        // maximum of 40; all other actions get one unit per second of time.
        if (inPrepare && !timed) {
            progressLayout2?.setMaxProgress(session.loadCurrentAction(false).time * 4)
        } else {
            progressLayout2?.setMaxProgress(session.loadCurrentAction(false).time)
        }
        // Clamped so that a secCounter of 0 still gives progress 0 rather than -1.
        progressLayout2?.setCurrentProgress(max(0, secCounter - 1))
        bindButtons()
        if (isAdded) {
            // The start button listener is attached only while the fragment is attached.
            startButton2?.setOnClickListener(DislikeClickListener(this, 0))
        }
        applyFullscreenLayout()
        updateRotateIcon()
    }

    @SuppressLint("RestrictedApi")
    override fun onTimerEvent(event: TickEvent) {
        Log.d(this.javaClass.simpleName, "onTimerEvent: " + event?.value)
        event?.also {
            try {
                if (it.type != 1) return
                if (actionStatus == statusExercising) return
                if (timed) {
                    // A count-in of 3 shows 3, 2 and 1 on three ticks. On the next tick it drops
                    // to -1, hides the countdown, starts speaking and falls through to counting in
                    // that same tick.
                    if (countInTime > 0) {
                        showCountDown(countInTime)
                        countInTime--
                        return
                    } else if (countInTime == 0) {
                        countInTime = -1
                        countDownText.visibility = View.GONE
                        timer.startSpeaking(requireActivity(), DialogCallback(this, 12))
                    }
                }
                secCounter++
                if (timed) {
                    // With time 30, ticks raise currActionTime from 0 to 30 and store it in
                    // session.elapsedTime. The first tick that finds it at 30 takes the else
                    // branch, which updates progress, starts the timer and posts the start event.
                    if (currActionTime <= session.loadCurrentAction(false).time - 1) {
                        updateProgress()
                        session.elapsedTime = (++currActionTime).toLong()
                        timer.onCountdownTick(requireActivity(), currActionTime, isSessionActive)
                    } else {
                        updateProgress()
                        startTimer()
                        postStartEvent()
                    }
                } else {
                    // Rep actions delegate the per-tick work to the timer and refresh the time
                    // text through the callback.
                    timer.onCountEvent(
                        requireActivity(), secCounter, inPrepare, isPaused, isSessionActive
                    ) {
                        updateTimeText(if (session.isSportMode) currActionTime else 0)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Starts the progress animation only if it is not already running.
            progressLayout2?.takeUnless { pl -> pl.running }?.start()
        }
    }

    /**
     * Returns before super when detached. On the first exercise the replay view stays visible but
     * is made unclickable and dimmed.
     */
    override fun bindClickListeners() {
        if (isAdded.not()) return
        super.bindClickListeners()
        replayView.visibility = View.VISIBLE
        skipView.visibility = View.VISIBLE
        if (session.currentIndex == 0) {
            replayView.isClickable = false
            replayView.alpha = .3f
        }
        val nextDrawable = resources.getDrawable(R.drawable.ic_do_action_next)
        val preDrawable = resources.getDrawable(R.drawable.ic_do_action_pre)
        // Landscape adds 14dp horizontal padding and a lighter grey tint; portrait clears all
        // padding and uses a deeper grey. The skip view takes its vertical padding from
        // replayView.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val pad = DisplayUtils.dpToPx(activity, 14f)
            replayView.setPadding(pad, replayView.paddingTop, pad, replayView.paddingBottom)
            skipView.setPadding(pad, replayView.paddingTop, pad, replayView.paddingBottom)
            preDrawable.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_grey_text_2), PorterDuff.Mode.MULTIPLY
            )
            nextDrawable.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_grey_text_2), PorterDuff.Mode.MULTIPLY
            )
            dislikeLabel?.setTextColor(ColorCompat.getColor(activity!!, R.color.color_grey_text_2))
            likeLabel?.setTextColor(ColorCompat.getColor(activity!!, R.color.color_grey_text_2))
        } else {
            replayView.setPadding(0, 0, 0, 0)
            skipView.setPadding(0, 0, 0, 0)
            preDrawable.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_deep_grey_text), PorterDuff.Mode.MULTIPLY
            )
            nextDrawable.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_deep_grey_text), PorterDuff.Mode.MULTIPLY
            )
            dislikeLabel?.setTextColor(ColorCompat.getColor(activity!!, R.color.color_deep_grey_text))
            likeLabel?.setTextColor(ColorCompat.getColor(activity!!, R.color.color_deep_grey_text))
        }
        // The previous-arrow drawable goes on dislikeLabel and the next-arrow drawable on
        // likeLabel.
        dislikeLabel?.setCompoundDrawablesWithIntrinsicBounds(preDrawable, null, null, null)
        likeLabel?.setCompoundDrawablesWithIntrinsicBounds(nextDrawable, null, null, null)
    }

    override fun onPause() {
        super.onPause()
        if (isActionDone.not()) {
            showTopPrompt()
        }
    }

    /**
     * Opens the pause screen for a result with request code 1000, only while attached to a
     * CommonDoAction3DActivity.
     */
    override fun postSkipEvent() {
        val host = activity
        if (!isAdded || host !is CommonDoAction3DActivity) return
        host.startActivityForResult(
            Intent(
                host, BasePause3DActivity::class.java
            ), 1000
        )
    }

    /**
     * When not resting, the "let's go" title is shown and the player is reset.
     */
    override fun onResume() {
        super.onResume()
        if (actionStatus == statusResting) {
            return
        }
        showSecondPrompt()
    }

    /**
     * The text starts with two spaces and the span covers index 0, so the icon replaces the first
     * space and one space separates it from the label. Playback is paused even if the drawable is
     * null.
     */
    fun showTopPrompt() {
        if (isAdded.not()) return
        val size = DisplayUtils.dpToPx(activity, 24f)
        resources.getDrawable(R.drawable.ic_text_tip)?.apply {
            setBounds(0, 0, size, size)
            val span = CenteredImageSpan(this, ImageSpan.ALIGN_BASELINE)
            val text = "  " + getString(R.string.take_a_break).uppercase()
            SpannableString(text).apply {
                setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                titleView?.text = this
            }
        }
        pausePlayback()
    }

    /**
     * Mirrors showTopPrompt but without the isAdded check and resets the player instead of
     * pausing.
     */
    open fun showSecondPrompt() {
        val size = DisplayUtils.dpToPx(activity, 24f)
        resources.getDrawable(R.drawable.ic_text_play)?.apply {
            setBounds(0, 0, size, size)
            val span = CenteredImageSpan(this, ImageSpan.ALIGN_BASELINE)
            val text = "  " + getString(R.string.let_s_go).uppercase()
            SpannableString(text).apply {
                setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                titleView?.text = this
            }
        }
        resetPlayer()
    }

    /**
     * Rest mode is left and playback restarted first. The transaction is committed only when a
     * fragment with the tag is found, and commitAllowingStateLoss lets it run after the state has
     * been saved.
     */
    fun removeDislikeFragment() {
        resetActionState()
        playView.startPlayback()
        childFragmentManager.run {
            beginTransaction().apply {
                findFragmentByTag("DislikeFragment")
                    ?.also {
                        remove(it)
                        commitAllowingStateLoss()
                    }
            }
        }
    }

    open fun showActionPrompt() {
        setRestMode(true)
        showTopPrompt()
    }

    open fun resetActionState() {
        setRestMode(false)
        showSecondPrompt()
    }

    open fun openSettings() {
        activity?.startActivity(
            Intent(
                activity,
                BaseSetting3DActivity::class.java
            )
        )
    }

    /**
     * Same rule as onPause: the break prompt is shown unless the action was completed.
     */
    override fun onStop() {
        super.onStop()
        if (isActionDone.not())
            showTopPrompt()
    }

    /**
     * Visibility is saved before the constraints are replaced, even when detached. The layout id
     * resolves to the resource for the new orientation; after the text and divider are restyled,
     * the saved visibility is applied again.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        transitionHelper.saveVisibility(contentLayout!!)
        if (isAdded) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ConstraintSet().apply {
                    clone(activity, getLayoutId())
                    applyTo(contentLayout)
                    timeText.gravity = Gravity.LEFT
                    infoText.gravity = Gravity.LEFT
                    divider?.setBackgroundColor(ColorCompat.getColor(activity!!, R.color.color_divider))
                }
            } else {
                ConstraintSet().apply {
                    clone(activity, getLayoutId())
                    applyTo(contentLayout)
                    timeText.gravity = Gravity.CENTER
                    infoText.gravity = Gravity.CENTER
                    divider?.setBackgroundColor(
                        ColorCompat.getColor(
                            activity!!,
                            R.color.color_divider_vertical
                        )
                    )
                }
            }
            updateInfoText()
            transitionHelper.applyVisibility(contentLayout!!)

            // Playback restarts only in the ready state. Errors from playback or posting the size
            // task are printed and ignored so that the listeners and icons below are still
            // rebound.
            try {
                if (actionStatus == statusReady) {
                    playView.startPlayback()
                }
                playView.post(ViewSizeTask(this, 12))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            bindClickListeners()
            applyFullscreenLayout()
            updateRotateIcon()
        }
    }

    /**
     * Only the icon tint differs by orientation; the text is black in both cases. The last
     * character of the formatted title is replaced by the pen icon, and a tap opens settings
     * through a debounced listener.
     */
    final override fun updateInfoText() {
        if (!isAdded) return
        val size = resources.getDimensionPixelSize(R.dimen.size_20dp)
        val icon = resources.getDrawable(R.drawable.ic_edit_pen)
        icon.setBounds(0, 0, size, size)
        if (AppDataHelper.isLandscape(this)) {
            icon.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_grey_text_2),
                PorterDuff.Mode.MULTIPLY
            )
            infoText.setTextColor(ColorCompat.getColor(activity!!, R.color.black))
        } else {
            icon.setColorFilter(
                ColorCompat.getColor(activity!!, R.color.color_deep_grey_text),
                PorterDuff.Mode.MULTIPLY
            )
            infoText.setTextColor(ColorCompat.getColor(activity!!, R.color.black))
        }
        val replacement = CenteredImageSpan(icon, ImageSpan.ALIGN_BASELINE)
        val infoTextContent = StringFormatter.format(session.loadCurrentStats(false).title, "  ")
        val length = infoTextContent.length
        SpannableString(infoTextContent).apply {
            setSpan(replacement, length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            infoText.text = this
            infoText.setDebouncedClickListener { openSettings() }
        }
    }

    /**
     * Delivered on the main thread. A NextExerciseEvent enters rest mode; a DislikeEvent resets
     * the action state only when no DislikeFragment is present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchEvent) {
        if (event is NextExerciseEvent)
            setRestMode(true)
        else if (event is DislikeEvent && childFragmentManager.findFragmentByTag("DislikeFragment") == null) {
            resetActionState()
        }
    }

    /**
     * The progress animation is stopped only if it is running.
     */
    final override fun startTimer() {
        super.startTimer()
        progressLayout2?.takeIf { pl -> pl.running }?.stop()
    }

    /**
     * Leaves the progress untouched while the count-in is still running. Otherwise it syncs the
     * progress to the counter that matches the maximum set in initSession (secCounter for rep
     * preparation, currActionTime otherwise), clamped at 0, and restarts the progress layout.
     */
    final override fun stopTimer() {
        super.stopTimer()
        if (countInTime > 0) {
            return
        }
        if (inPrepare && !timed) {
            progressLayout2?.setCurrentProgress(max(0, secCounter - 1))
        } else {
            progressLayout2?.setCurrentProgress(max(0, currActionTime - 1))
        }
        progressLayout2?.start()
    }
}
