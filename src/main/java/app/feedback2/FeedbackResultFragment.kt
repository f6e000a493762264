/*
 * Drives the rest screen shown between exercises, built on ReadyFragment. initViews binds this
 * class's own view fields, which stay null until it runs and are only used through safe calls or
 * null checks. initSession then wires click handlers and styles the screen through a fixed order
 * of refresh methods. onConfigurationChanged repeats most of those refresh methods after swapping
 * constraints. Tip text, ready text, count-down colours and the background all depend on
 * orientation. An EventBus subscriber switches rest mode and playback when exercise or dislike
 * events arrive.
 */
package app.feedback2

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.SweepGradient
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.google.android.ui.BaseSetting3DActivity
import app.ui.CenteredImageSpan
import workout.exercise.ActionHostActivity as CommonDoAction3DActivity
import com.google.gson.avo.LikeAndDislikeHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.exercise2.ReadyFragment
import app.tips.VisibilityState
import app.tips.FirstSlotHandler
import app.speech.SpeakerHelper
import app.speech.TimerManager
import app.util.AppDataHelper
import app.utils.setDebouncedClickListener
import app.runner.TaskRunner
import app.workout.WorkoutUtils
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.listeners.DispatchingCallback as ViewClickAction
import app.event.SwitchEvent
import app.event.NextExerciseEvent
import app.event.DislikeEvent
import dispatch.DispatchTask as DecorPostRunnable
import androidx.core.content.ContextCompat as ColorCompat
import dispatch.DelayedInitRunnable

open class FeedbackResultFragment : ReadyFragment() {
    /**
     * The four guidelines are only assigned in initViews and are not read anywhere else in this
     * class.
     */
    var guidelineStart: Guideline? = null
    var guidelineEnd: Guideline? = null
    var guidelineTop: Guideline? = null
    var guidelineBottom: Guideline? = null
    var backgroundView: View? = null
    var progressBar3: ProgressBar? = null
    var settingButton: View? = null
    var orientationIcon: ImageView? = null
    var likeIcon: ImageView? = null
    var dislikeIcon: ImageView? = null
    /**
     * Keeps the container's child visibilities across a rotation: onConfigurationChanged saves
     * them before a ConstraintSet is applied and restores them afterwards.
     */
    val sceneTransition = VisibilityState()

    override fun getLayoutId(): Int = R.layout.action_rest

    /**
     * A bundle without "state_action_status" falls back to statusReady, so a restored fragment
     * with no saved status resumes in the ready state.
     */
    override fun restoreStatus(savedInstanceState: Bundle) {
         actionStatus = savedInstanceState.getInt(
            "state_action_status",
            statusReady
        )
    }
    override fun initViews() {
        super.initViews()
        // The nullable casts let a missing view stay null. A view of another type still throws
        // ClassCastException here.
        guidelineStart = findView(R.id.guidelineStart) as Guideline?
        guidelineEnd = findView(R.id.guidelineEnd) as Guideline?
        guidelineTop = findView(R.id.guidelineTop) as Guideline?
        guidelineBottom = findView(R.id.guidelineBottom) as Guideline?
        backgroundView = findView(R.id.feedback_bg)
        progressBar3 = findView(R.id.progressBar3) as ProgressBar?
        settingButton = findView(R.id.btnSetting)
        orientationIcon = findView(R.id.iconOrientation) as ImageView?
        likeIcon = findView(R.id.like) as ImageView?
        dislikeIcon = findView(R.id.dislike) as ImageView?

    }

    override fun initSession(bundle: Bundle?) {
        super.initSession(bundle)

        // View.post runs the runnable on the UI thread after the messages already queued. If
        // progressBar3 was not found, nothing is posted.
        progressBar3?.post(
            DelayedInitRunnable(
                this,
                16
            )
        )

        // The settings listener is only attached while the fragment is added to an activity.
        if (isAdded) {
            settingButton?.setOnClickListener(
                ClickDispatcher2(
                    this,
                    17
                )
            )
        }

        // Like icons are refreshed first, then the window decor, the orientation icon and the tip
        // text. onConfigurationChanged repeats the last three after it reapplies the layout.
        initLikeButtons()
        setupWindowDecor()

        updateOrientationIcon()
        updateTipText()
    }

    open fun initLikeButtons() {
        // The icons are set from the stored value before any listener is attached, so the first
        // frame already shows the saved choice.
        updateLikeState()
        // The dislike icon uses ClickDispatcher with code 20 and the like icon uses
        // ActionClickListener with code 1. updateOrientationIcon reuses ActionClickListener with
        // code 0.
        dislikeIcon?.setOnClickListener(
            ClickDispatcher(
                this,
                20
            )
        )
        likeIcon?.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )
    }

    fun updateLikeState() {

        // The stored like state is keyed by the session's current index, so the same position in
        // another session shares a value.
        val exerciseId = session.currentIndex

        // null means no stored state: the icons are left unchanged
        val likeValue = LikeAndDislikeHelper.getLike(exerciseId)
        // 0 shows both icons unselected, 1 selects like and 2 selects dislike. Any other non-null
        // value, such as 3, also leaves the icons as they were.
        if (likeValue == 0) {
            likeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_like_normal)
            dislikeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_dislike_normal)
        } else if (likeValue == 1) {
            likeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_like_selected)
            dislikeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_dislike_normal)
        } else if (likeValue == 2) {
            likeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_like_normal)
            dislikeIcon?.setImageResource(com.google.android.tts.R.drawable.ic_rest_dislike_selected)
        }
    }

    fun setupWindowDecor() {
        // Below API level 28 nothing is posted. When the fragment has no activity or window,
        // decorView is null and the post is skipped.
        if (Build.VERSION.SDK_INT >= 28) {
            val decorView = activity?.window?.decorView
            decorView?.post(
                DecorPostRunnable(
                    3,
                    decorView,
                    this
                )
            )
        }
    }

    fun updateOrientationIcon() {
        // Portrait shows the expand icon and landscape the squeeze icon. Any other orientation
        // value keeps whatever image was there before.
        when (requireContext().resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                orientationIcon?.setImageResource(com.google.android.tts.R.drawable.action_rest_expand_icon)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                orientationIcon?.setImageResource(com.google.android.tts.R.drawable.action_rest_squeeze_icon)
            }
        }
        // The listener is set again on every call, replacing the previous one, so repeated calls
        // after rotations do not stack handlers.
        orientationIcon?.setOnClickListener(
            ActionClickListener(
                this,
                0
            )
        )
    }

    fun updateTipText() {
        val textView = backView as TextView


        if (AppDataHelper.isLandscape(this)) {
            //clear drawable here
            var text: String = getString(com.google.android.tts.R.string.action_rest_tip_landscape)
            // The trailing space is the character the ImageSpan replaces, so the finger icon is
            // drawn after the text. For "Tap", the text becomes "Tap " with length 4, and the span
            // covers index 3 to 4.
            text = text + " "

            // Clears the swipe-left end drawable that the portrait branch sets, so it does not
            // remain after rotating to landscape.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )

            val drawable = ColorCompat.getDrawable(
                activity!!,
                com.google.android.tts.R.drawable.pace_finger_icon
            )
            // Fixes the icon to a square 24dp side converted to pixels before it goes into the
            // span.
            val iconSize = WorkoutUtils.dpToPx(activity!!, 24f)
            drawable?.setBounds(0, 0, iconSize, iconSize)
            // MULTIPLY with white leaves each colour channel unchanged, because it multiplies the
            // channel by one.
            drawable?.setColorFilter(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.white
                ), PorterDuff.Mode.MULTIPLY
            )

            val imageSpan = CenteredImageSpan(
                drawable!!,
                ImageSpan.ALIGN_BASELINE
            )
            val spannable = SpannableString(text)
            spannable.setSpan(
                imageSpan, (text.length - 1), text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.setText(spannable)
        } else {
            // In portrait the text is emptied and the swipe icon becomes the end compound
            // drawable. A null drawable leaves the end slot empty.
            val drawable = ColorCompat.getDrawable(
                activity!!,
                com.google.android.tts.R.drawable.ic_rest_tip_swipe_left
            )
            textView.setText("")
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        }
    }

    /**
     * Declared final and empty, so subclasses cannot add work at this point.
     */
    final override fun onLayoutReady(container: ViewGroup) {
    }

    /**
     * The timer is restarted even when the fragment is detached. The dislike fragment is shown
     * only in the resting status, and before the exit page is launched.
     */
    final override fun showExitDialog() {
        startTimer()
        if (isAdded && activity is CommonDoAction3DActivity) {
            if (actionStatus == statusResting) {
                showDislikeFragment()
            }
            (activity as CommonDoAction3DActivity).launchExitPage()
        }
    }

    /**
     * Rest mode is turned off and playback paused even when no fragment tagged "DislikeFragment"
     * exists, in which case nothing is shown. commitAllowingStateLoss does not throw after state
     * has been saved, but the change may be lost.
     */
    fun showDislikeFragment() {
        setRestMode(false)
        playView.pausePlayback()

        val fragmentTransaction = parentFragmentManager.beginTransaction()
        val dislikeFragment = parentFragmentManager.findFragmentByTag("DislikeFragment")
        if (dislikeFragment != null) {
            fragmentTransaction.show(dislikeFragment)
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    open fun openSetting() {
        // A detached fragment has no activity, so the call does nothing.
        val context: Context? = activity
        if (context != null) {
            context.startActivity(Intent(activity, BaseSetting3DActivity::class.java))
        }

    }

    override fun startTimer() {
        // The shared timer is reset before the runnable is posted, so the count-down starts from a
        // cleared timer.
        TimerManager.instance().reset()
        countDownView?.let {
            it.post(TaskRunnable(this, 0))
        }
    }

    /**
     * Each read builds a new FirstSlotHandler over the current session rather than caching one.
     */
    override val readyController: SpeakerHelper?
        get() = FirstSlotHandler(session)

    /**
     * MAIN delivery lets the handler touch views directly. ActionFunction with index 0 posts the
     * NextExerciseEvent handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchFragEvent(event: SwitchEvent) {
        if (!isAdded) {
            return
        }
        // NextExerciseEvent resumes rest mode and playback. DislikeEvent pauses only when no
        // "DislikeFragment" is present; otherwise the event is ignored.
        if (event is NextExerciseEvent) {
            setRestMode(true)
            playView.startPlayback()
        } else if (event is DislikeEvent) {
            if (parentFragmentManager.findFragmentByTag("DislikeFragment") == null) {
                setRestMode(false)
                playView.pausePlayback()
            }
        }
    }

    override fun updateReadyText() {
        // The loop icon is 22dp square. Landscape tints it white and left-aligns the description;
        // portrait uses another colour and centres it.
        val contentSize = WorkoutUtils.dpToPx(activity!!, 22f)
        val drawable = resources.getDrawable(com.google.android.tts.R.drawable.ic_setting_loop_icon)
        drawable.setBounds(0, 0, contentSize, contentSize)
        val textView = titleText!!

        val descTextView = descText!!
        if (AppDataHelper.isLandscape(this)) {
            drawable.setColorFilter(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.white
                ), PorterDuff.Mode.MULTIPLY
            )
            descTextView.setTextColor(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
            )
            descTextView.setGravity(Gravity.LEFT)
            textView.setTextColor(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
            )
        } else {
            drawable.setColorFilter(
                ColorCompat.getColor(
                    activity!!,
                    2131100727
                ), PorterDuff.Mode.MULTIPLY
            )
            descTextView.setTextColor(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
            )
            descTextView.setGravity(Gravity.CENTER)
            textView.setTextColor(
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
            )
        }

        val imageSpan = CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
        // Two spaces are appended and the span replaces only the last one, leaving a gap before
        // the icon. For "Squat", the text becomes "Squat  " with length 7, and the span covers
        // index 6 to 7.
        val text = session.loadCurrentStats(false).title + "  "
        val length = text.length
        val spannable = SpannableString(text)
        spannable.setSpan(
            imageSpan, length - 1, length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        descTextView.setText(spannable)

        // The listener is debounced and carries code 6.
        descTextView.setDebouncedClickListener(
            ViewClickAction(
                this,
                6
            )
        )
    }

    /**
     * The count-down view is made a square of the ready_page_count_down_size dimension. The layout
     * params object is changed in place rather than set again.
     */
    override fun updateProgressSize() {
        if (!isAdded) {
            return
        }
        val resources = this.requireContext().getResources()
        val countDownSize =
            resources.getDimensionPixelSize(com.google.android.tts.R.dimen.ready_page_count_down_size)
        val countDownView = countDownView!!
        countDownView.setWidth(countDownSize)
        val layoutParams = countDownView.getLayoutParams()
        layoutParams.width = countDownSize
        layoutParams.height = countDownSize
    }

    /**
     * Both early returns also skip super.setupCountDown, so an undetached fragment without a
     * count-down view gets no styling at all.
     */
    final override fun setupCountDown() {
        if (!isAdded) {
            return
        }

        if (countDownView == null) {
            return
        }

        super.setupCountDown()
        val countDownView = countDownView!!
        val density = this.resources.displayMetrics.density
        // The line width is 8dp in pixels; at density 3.0 that is 24px.
        countDownView.setProgressLineWidth(
            density * 8
        )

        if (AppDataHelper.isLandscape(this)) {
            countDownView.bgColor =
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.time_background_color
                )
            countDownView.textColor =
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
        } else {
            countDownView.bgColor =
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.time_background_color
                )
            countDownView.textColor =
                ColorCompat.getColor(
                    activity!!,
                    com.google.android.tts.R.color.text_color_default
                )
        }

        countDownView.color =
            ColorCompat.getColor(
                activity!!,
                com.google.android.tts.R.color.text_color
            )
        countDownView.setTextSize(
            resources.getDimension(
                com.google.android.tts.R.dimen.time_progress_text_size
            )
        )
        countDownView.setFontId(com.google.android.tts.R.font.lato_semi_bold)


        val colorStart =
            ColorCompat.getColor(
                activity!!,
                com.google.android.tts.R.color.redish_orange
            )
        val colorEnd =
            ColorCompat.getColor(
                activity!!,
                com.google.android.tts.R.color.orangish_red
            )
        countDownView.useGradient = colorStart
        // When progressDirection is 1, the gradient colours are swapped so the sweep runs from
        // orangish red to redish orange.
        if (countDownView.progressDirection == 1) {
            countDownView.gradient =
                SweepGradient(
                    0.0f,
                    0.0f,
                    colorEnd,
                    colorStart
                )
        } else {
            countDownView.gradient =
                SweepGradient(
                    0.0f,
                    0.0f,
                    colorStart,
                    colorEnd
                )
        }
        // Throws if container is null.
        container!!.post(TaskRunner(this, 13))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isAdded) {
            val container = container!!
            // Visibilities are saved first because applying a cloned ConstraintSet also applies
            // the visibility stored for each view.
            sceneTransition.saveVisibility(container)

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val cs = ConstraintSet()
                // Cloning from layoutId inflates the layout with the current configuration, so
                // orientation-specific layout resources take effect. Both branches differ only in
                // the background colour.
                cs.clone(this.activity, layoutId)
                cs.applyTo(container as ConstraintLayout)
                if (backgroundView != null) {
                    this.backgroundView!!.setBackgroundColor(
                        ColorCompat.getColor(
                            activity!!,
                            com.google.android.tts.R.color.action_rest_bg
                        )
                    )
                }
            } else {
                val cs = ConstraintSet()
                cs.clone(this.activity, layoutId)
                cs.applyTo(container as ConstraintLayout)
                if (this.backgroundView != null) {
                    this.backgroundView!!.setBackgroundColor(
                        ColorCompat.getColor(
                            activity!!,
                            com.google.android.tts.R.color.action_rest_bg_press
                        )
                    )
                }
            }

            updateReadyText()
            setupWindowDecor()
            // Restores the saved visibilities after applyTo has reset them, then refreshes the
            // orientation-dependent icon and tip.
            sceneTransition.applyVisibility(container)
            updateOrientationIcon()
            updateTipText()
        }
        // Runs even when the fragment is detached. Playback is paused only in the ready status,
        // and any exception from playView is printed rather than rethrown.
        try {
            if (actionStatus == statusReady) {
                playView.pausePlayback()
            }

            playView.post(TaskRunnable(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
