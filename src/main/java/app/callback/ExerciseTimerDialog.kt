/*
 * A bottom-anchored dialog shows one exercise and lets the user change its time in 5-second steps
 * between minTime and maxTime. The constructor checks the app signature, inflates the layout and
 * finds the views. bind then loads an ExerciseItem and switches between the edit and normal
 * layouts. onAttachedToWindow sets the bounds, starts the frame animation and wires the buttons.
 * The two repeat runnables adjust, refresh and repost themselves on the main-thread handler, and
 * refreshViews writes timeLeft back into action.time. bind must run before the dialog is attached,
 * because action is lateinit and is read there.
 */
package app.callback

import androidx.core.content.ContextCompat as ColorCompat
import android.app.Activity
import android.app.Dialog
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ClickDispatcher3
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import exercise.ExerciseItem
import exercise.ExerciseVo
import common.AppUtils
import app.workout.WorkoutUtils
import app.edgetoedge.applyDialogEdgeToEdge
import security.SignatureChecker
import app.statusbar.StatusBarHelper as ThemeUtils
import com.google.android.ui.widget.play.ActionPlayView
import prisatra.exercises.slim.face.yoga.view.InsightView
import player.LottiePlayer
import java.util.Arrays
import java.util.concurrent.TimeUnit

class ExerciseTimerDialog(context: Context) : Dialog(
    context,
    2132017453
) {
    /**
     * Set from the bound item's exerciseVo in bind; its unit decides the bounds chosen in
     * onAttachedToWindow.
     */
    var actionInfo: ExerciseVo? = null
    lateinit var action: ExerciseItem
    @JvmField
    var timeLeft = 0
    @JvmField
    var totalTime = 0
    /**
     * Both bounds stay 0 until onAttachedToWindow sets them: for type "s" 10 s to 4 hours, for
     * other types those of the plan editor's rows (CustomExercisePlanBinder).
     */
    var maxTime = 0
    var minTime = 0
    var editMode = false
    var listener: TimerListener<ExerciseItem>? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    val increaseRunnable = object : Runnable {
        override fun run() {
            adjustTime(true)
            refreshViews()
            handler.postDelayed(this, 100)
        }
    }
    @JvmField
    val decreaseRunnable = object : Runnable {
        override fun run() {
            adjustTime(false)
            refreshViews()
            handler.postDelayed(this, 100)
        }
    }
    val container: View?
    val playView: ActionPlayView?
    val insightView: InsightView?
    val timerText: TextView?
    val decreaseButton: ImageView?
    val increaseButton: ImageView?
    val resetView: TextView?
    val statusText: TextView?
    val closeButton: ImageView?
    val titleText: TextView?
    val normalGroup: Group?
    val subtitleText: TextView?
    val timeText: TextView?
    val editGroup: Group?

    companion object {
        const val INITIAL = 0
    }

    init {
        // Compare the app signature with the expected value; half of the time only a prefix of random length is compared
        try {
            // Takes characters 1635 to 1665 of the signature string. A shorter string throws here
            // and lands in the catch block, which is handled like a mismatch.
            val signature = SignatureChecker.getSignature(context).substring(1635, 1666)
            val actual = signature.toByteArray()
            val expected = "4cfc552b5bc5a1fd746c99de242fea5".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // In the partial branch, indices 0 through lastIndex are compared, and lastIndex
                // stays below half the byte count. With 31 single-byte characters, lastIndex falls
                // between 0 and 14.
                val lastIndex = SignatureChecker.random.nextInt(0, actual.size / 2)
                var matches = true
                for (index in 0..lastIndex) {
                    if (actual[index] != expected[index]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SignatureChecker.onTamperDetected()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.onTamperDetected()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.onTamperDetected()
        }
        // Requires the dialog's context to be an Activity; any other Context throws
        // ClassCastException at this cast.
        ThemeUtils.applyTo(context as Activity)
        setContentView(2131558490)
        // Every view is nullable, and every later use goes through a safe call, so a missing id
        // only skips that view.
        container = findViewById(2131362124)
        playView = findViewById(2131362446)
        insightView = findViewById(2131362469)
        timerText = findViewById(2131363310)
        decreaseButton = findViewById(2131362516)
        increaseButton = findViewById(2131362522)
        resetView = findViewById(2131363334)
        statusText = findViewById(2131363245)
        closeButton = findViewById(2131362504)
        titleText = findViewById(2131362459)
        normalGroup = findViewById(2131362367)
        subtitleText = findViewById(2131363330)
        timeText = findViewById(2131363181)
        editGroup = findViewById(2131362366)
        // The close icon gets a ripple with a single color for the enabled state. Its bounds are
        // set to the intrinsic size so the icon has a size inside the ripple.
        val colorStateList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(ColorCompat.getColor(context, 2131099784))
        )
        val dismissDrawable = ColorCompat.getDrawable(context, 2131231090)
        dismissDrawable?.setBounds(
            0,
            0,
            dismissDrawable.intrinsicWidth,
            dismissDrawable.intrinsicHeight
        )
        val rippleDismiss = RippleDrawable(colorStateList, dismissDrawable, null)
        closeButton?.setImageDrawable(rippleDismiss)
    }

    fun bind(
        customActionListVo: ExerciseItem,
        isEditMode: Boolean,
        displayStatus: Boolean
    ) {
        // bind loads an item and copies its time into both totalTime and timeLeft, so the reset
        // view starts hidden. It then picks the layout group.
        editMode = isEditMode
        action = customActionListVo
        actionInfo = customActionListVo.exerciseVo
        titleText?.text = customActionListVo.name
        val info = customActionListVo.exerciseVo
        subtitleText?.text = info?.name
        totalTime = customActionListVo.time
        timeLeft = totalTime
        timeText?.text = AppUtils.formatDuration(timeLeft.toLong() * 1000L)
        if (editMode) {
            normalGroup?.visibility = 8
            editGroup?.visibility = 0
            statusText?.text = context.getString(2131951647)
            insightView?.setEditState(true)
            insightView?.visibility = 8
            // The status text set just above is overwritten here. Editable items, or calls with
            // displayStatus false, get the other string.
            if (customActionListVo.isEditable || !displayStatus) {
                statusText?.text = context.resources.getString(2131952151)
            } else {
                statusText?.text = context.getString(2131951647)
            }
        } else {
            insightView?.setEditState(false)
            normalGroup?.visibility = 0
            editGroup?.visibility = 8
            statusText?.text = context.getString(2131951696)
            insightView?.visibility = 0
        }
        refreshViews()
    }

    /**
     * Moves timeLeft by 5 s and clamps it. For example, with minTime 10, a timeLeft of 12 drops to
     * 7 and is raised back to 10. Until onAttachedToWindow runs, both bounds are 0, so any change
     * is clamped to 0.
     */
    fun adjustTime(increase: Boolean) {
        if (increase) {
            timeLeft += 5
            if (timeLeft > maxTime) {
                timeLeft = maxTime
            }
        } else {
            timeLeft -= 5
            if (timeLeft < minTime) {
                timeLeft = minTime
            }
        }
    }

    /**
     * Besides updating the button alpha, reset visibility and text color, this method stores
     * timeLeft in action.time. Callers holding the same item see the adjusted value without a
     * separate save.
     */
    fun refreshViews() {
        if (timeLeft <= minTime) {
            decreaseButton?.alpha = 0.2f
        } else {
            decreaseButton?.alpha = 1.0f
        }
        if (timeLeft != totalTime) {
            resetView?.visibility = 0
        } else {
            resetView?.visibility = 8
        }
        // The timer text takes the second color only when timeLeft is exactly 60 s.
        if (timeLeft != 60) {
            timerText?.setTextColor(context.resources.getColor(2131099737))
        } else {
            timerText?.setTextColor(context.resources.getColor(2131099695))
        }
        timerText?.text = AppUtils.formatDuration(timeLeft.toLong() * 1000L)
        action.time = timeLeft
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val info = actionInfo
        // Only the unit "s" gets the 4-hour cap of 14400 s. A null info or any other unit gets
        // 3600 s, and both cases use a 10 s floor.
        if (info != null && !TextUtils.isEmpty(info.unit) && TextUtils.equals("s", info.unit)) {
            minTime = 10
            maxTime = TimeUnit.HOURS.toSeconds(4L).toInt()
        } else {
            minTime = 10
            maxTime = TimeUnit.HOURS.toSeconds(1L).toInt()
        }
        // Reads action, so bind must have run before the dialog is attached or the lateinit access
        // throws.
        if (action.actionFrames != null) {
            playView?.player = LottiePlayer(context)
            playView?.playFrames(action.actionFrames)
        }
        insightView?.setFrom(3)
        // Each listener receives this dialog plus a number. The decrease and reset buttons share
        // ToggleClickListener and are told apart only by 0 and 1.
        decreaseButton?.setOnTouchListener(ViewTouchListener(this, 0))
        increaseButton?.setOnTouchListener(ContentTouchListener(this, 0))
        decreaseButton?.setOnClickListener(ToggleClickListener(this, 0))
        decreaseButton?.setOnLongClickListener(DelayedLongClickListener(this, 0))
        increaseButton?.setOnLongClickListener(ArticleLongClickListener(this, 0))
        increaseButton?.setOnClickListener(ClickDispatcher(this, 4))
        resetView?.setOnClickListener(ToggleClickListener(this, 1))
        statusText?.setOnClickListener(ClickDispatcher3(this, 5))
        closeButton?.setOnClickListener(ClickDispatcher2(this, 4))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // On detach, playback stops and the timer label is set to a fixed decoded text.
        playView?.stopPlayback()
        timerText?.text = WorkoutUtils.decodeToUtf8("dTBvNjA=", "c5vsmiII")
    }

    override fun onStart() {
        super.onStart()
        applyDialogEdgeToEdge(findViewById<View>(2131362124), androidx.emoji2.text.m_2.s())
        val w = window ?: return
        val params = w.attributes
        // -1 is MATCH_PARENT and 80 is Gravity.BOTTOM, so the window fills the screen and anchors
        // to the bottom.
        params.width = -1
        params.height = -1
        w.setGravity(80)
        w.attributes = params
    }
}
